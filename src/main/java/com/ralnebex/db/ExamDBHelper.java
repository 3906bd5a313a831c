package com.ralnebex.db;

import SQLite3.Database;

import android.content.Context;

import com.ralnebex.RalneBexApplication;
import com.ralnebex.tool.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Manages the RalneBex.db file under the app's databases directory. The path and the context are
 * static, so the last constructor call sets them for every instance.
 */
public class ExamDBHelper
{
    private static final int DB_VERSION = 1;
    private static final int ASSETS_SUFFIX_BEGIN = 101;
    private static final int ASSETS_SUFFIX_END = 103;
    /**
     * Ends with a slash, so file names are appended to it directly.
     */
    private static String mDBPathDir = null;

    private static Context mContext;

    public ExamDBHelper(Context cont) {
        mContext = cont;
        if(mContext==null) {
            // With no context, the package name comes from the application-wide context.
            // copyDataBase and copyUpdateDataBase still read assets through mContext.
            mDBPathDir = "/data/data/" + RalneBexApplication.getGlbContext().getPackageName() + "/databases/";
        } else {
            mDBPathDir = "/data/data/" + mContext.getPackageName() + "/databases/";
        }
    }


    /**
     * Rebuilds the path only when it has not been set yet. Otherwise it returns the value from the
     * last constructor call.
     */
    public String getDBPathDir() {
        if(StringUtil.isNotEmpty(mDBPathDir)) {
            return mDBPathDir;
        } else {
            if(mContext==null) {
                mDBPathDir = "/data/data/" + RalneBexApplication.getGlbContext().getPackageName() + "/databases/";
            } else {
                mDBPathDir = "/data/data/" + mContext.getPackageName() + "/databases/";
            }
            return mDBPathDir;
        }
    }

    /**
     * 创建数据库
     *
     * @throws IOException
     */
    public void createDataBase() throws IOException {
        // If RalneBex.db already exists, nothing is copied and no tables are created. The stored
        // user data is kept.
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            File dir = new File(mDBPathDir);
            if (!dir.exists()) {// 判断文件夹是否存在
                dir.mkdirs();    // 创建文件夹
            }

            // Deletes any file left at the target path so the copy starts from an empty file.
            File mDBFile = new File(mDBPathDir + "RalneBex.db");
            if (mDBFile.exists()) {
                mDBFile.delete();
            }

            // The copy has to come before createDatabase, because the tables are added to the
            // copied file. Any IOException from the copy removes the partial file and reaches the
            // caller, and then no tables are created.
            try {
                copyDataBase();
            } catch (IOException e) {
                mDBFile.delete();
                throw e;
            }
            createDatabase(mDBFile, null);
        }
    }
    /**
     * Rebuilds RalneBex_up.db from the bundled asset each time it is called. A copy failure is only
     * logged, and createDatabase still runs on whatever file is there.
     */
    public void CreateUpdateDataBase() {
        File mDBFile = new File(mDBPathDir + "RalneBex_up.db");
        if(mDBFile.exists()) {
            mDBFile.delete();
        }

        try {
            copyUpdateDataBase();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        createDatabase(mDBFile, null);
    }

    // 打开加密数据库并创建所需的表
    private static void createDatabase(File dbFile, Object t){
        Database mDatabase = null;
        try {
            mDatabase = new Database();
            String mKey = mDatabase.getDBKey();
            // If getDBKey returns null, the file is never opened and no tables are created.
            if(mKey!=null) {
                // These are the standard SQLite open flags: read-write, and create the file if it
                // is absent.
                int SQLITE_OPEN_READWRITE = 0x00000002;
                int SQLITE_OPEN_CREATE = 0x00000004;
                mDatabase.open(dbFile.getPath(), SQLITE_OPEN_READWRITE | SQLITE_OPEN_CREATE);
                // The key has to be applied before any statement runs on the opened file.
                mDatabase.key_test(mKey);

                // Every statement uses IF NOT EXISTS. Running this on a file that already has the
                // tables leaves their rows unchanged.
                String strExeSql = "create table  IF NOT EXISTS  MyProfessionType(_id integer primary key autoincrement, typeID integer)";
                mDatabase.exec(strExeSql, null);

                strExeSql = "create table  IF NOT EXISTS  DayTestRecord(_id integer primary key autoincrement, datetime TEXT,right integer, wrong integer,rate integer, arrow integer)";
                mDatabase.exec(strExeSql, null);

                strExeSql = "create table  IF NOT EXISTS  TestRecord(_id integer primary key autoincrement, datetime TEXT, "
                        + "examID integer,examType integer, sel_answer integer,resultFlag integer,testMode integer,simuYear TEXT,testType integer, "
                        + "dayCntUpdFlag boolean)";
                mDatabase.exec(strExeSql, null);

                strExeSql = "create table  IF NOT EXISTS  MyCollectExam(_id integer primary key autoincrement, "
                        + "examID integer,examType integer,tblType integer,exam_level  integer)";
                mDatabase.exec(strExeSql, null);

                strExeSql = "create table  IF NOT EXISTS  MyRunningInfo(_id integer primary key autoincrement, run_key TEXT, run_value TEXT)";
                mDatabase.exec(strExeSql, null);

                strExeSql = "create table  IF NOT EXISTS  MyTestCountTbl(_id integer primary key autoincrement, tblType integer,testMode integer,count integer)";
                mDatabase.exec(strExeSql, null);

                strExeSql = "create table  IF NOT EXISTS  UserVipCtrl(_id integer primary key autoincrement, "
                        + "vip_level int, isValid_Sel boolean,isValid_QA boolean, "
                        + " testCnt_Sel int, ansCnt_Sel int,testCnt_QA int, ansCnt_QA int,"
                        + "start_date text,phone_Seq text)";
                mDatabase.exec(strExeSql, null);
            }
        }
        catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
        catch (SQLite3.Exception e) {

            e.printStackTrace();
        }
        finally {
            if (mDatabase != null)
                mDatabase.close();
        }
    }


    private void copyDataBase() throws IOException {
        InputStream myInput = mContext.getAssets().open("RalneBex_Src.db");
        String outFileName = mDBPathDir + "RalneBex.db";
        FileOutputStream myOutput = new FileOutputStream(outFileName);
        try {
            // Copies in 1 KB chunks. The loop ends when read returns a value of 0 or less.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            myOutput.close();
            myInput.close();
        }
    }

    /**
     * Same as copyDataBase, but it writes RalneBex_up.db and deletes any old copy first.
     */
    public void copyUpdateDataBase() throws IOException {
        File mDBFile = new File(mDBPathDir + "RalneBex_up.db");
        if(mDBFile.exists()) {
            mDBFile.delete();
        }

        InputStream myInput = mContext.getAssets().open("RalneBex_Src.db");
        String outFileName = mDBPathDir + "RalneBex_up.db";
        FileOutputStream myOutput = new FileOutputStream(outFileName);
        try {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            myOutput.close();
            myInput.close();
        }
    }

    @SuppressWarnings("unused")
    private void copyBigDataBase() throws IOException {
        /************** big db RalneBex.db.* */
        String outFileName = mDBPathDir + "RalneBex.db";
        OutputStream myOutput = new FileOutputStream(outFileName);
        // Appends the assets RalneBex_Src.db.101, .102 and .103 in this order into one RalneBex.db.
        // The parts must be joined in ascending suffix order to rebuild the file.
        for (int index = ASSETS_SUFFIX_BEGIN; index <= ASSETS_SUFFIX_END; index++) {
            InputStream myInput = mContext.getAssets().open("RalneBex_Src.db." + index);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myInput.close();
        }
        myOutput.close();
    }

    /**
     * 判断数据库是否存在
     *
     * @return false or true
     */
    public static boolean checkDataBase() {	//false:文件不存在，true-存在
        File dir = new File(mDBPathDir);
        if (!dir.exists())// 判断文件夹是否存在
            dir.mkdirs(); // 创建文件夹

        File mDBFile = new File(mDBPathDir + "RalneBex.db");
        return mDBFile.exists();
    }

}
