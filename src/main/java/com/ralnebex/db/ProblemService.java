/*
 * Prepares the question database file through ExamDBHelper, then reads and writes it over one
 * connection that opens on first use. Run settings are key/value rows of MyRunningInfo, and
 * setRunValue replaces the row for a key. exec and queryString print SQLite errors and go on, so
 * callers see no change, null or 0 instead of that exception. upDayCountEvent rolls
 * not-yet-counted TestRecord rows into today's DayTestRecord row. addNewExams merges rows from a
 * downloaded database file into a table here.
 */
package com.ralnebex.db;

import SQLite3.Database;

import android.content.Context;
import android.database.Cursor;

import com.ralnebex.RalneBexApplication;
import com.ralnebex.model.AppUrlInfo;
import com.ralnebex.model.Message_NetInfo;
import com.ralnebex.tool.DateUtils;
import com.ralnebex.tool.ToolUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Data layer over RalneBex.db: the user tables that ExamDBHelper creates and the asset's own
 * tables (AppUrlInfo, NetMessage, ChoiceExam, CaseExam). Values always go in as parameters.
 */
public class ProblemService {

    /** Message type of the daily picture message. */
    public static final int MSG_TYPE_IMPORT_AD_DAY = 1;

    /**
     * Keys of MyRunningInfo rows, each read and written only through getRunValue and setRunValue.
     */
    private static final String RUN_KEY_PERMISS = "user_permiss";
    private static final String RUN_KEY_EXAM_DATE = "exam_date";
    private static final String RUN_KEY_PREV_NAME = "classic_prev_name";
    private static final String RUN_KEY_DB_FILE_VER = "db_file_ver";
    private static final String RUN_KEY_APP_VERSION = "app_version";
    private static final String RUN_KEY_LAST_RUN_DAY = "last_run_day";
    private static final String RUN_KEY_FIRST_DAY = "first_day";

    /** Version of the question-bank file this build ships with. */
    private static final String DB_FILE_VER_INIT = "1";
    /**
     * The value initClassicPrevName stores. clearClassicSelRecord matches this text as a prefix of
     * simuYear.
     */
    private static final String CLASSIC_PREV_NAME_INIT = "2020上半年";

    private Context mDBContext;
    private String mDBPath;
    private Database mDatabase;

    public ProblemService(Context context) {
        mDBContext = context;
        ExamDBHelper dbHelper = new ExamDBHelper(context);
        // Checked before createDataBase runs, so dbExist tells whether the file was already there
        // when this constructor started.
        boolean dbExist = ExamDBHelper.checkDataBase();
        try {
            dbHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Only the path is fixed here. The connection opens later, on the first getDatabase call.
        mDBPath = dbHelper.getDBPathDir() + RalneBexApplication.DB_NAME;
        // Only a database created by this constructor records the version code and the first day.
        // getDaysOfUser counts from that first day.
        if (!dbExist) {
            // A fresh copy already holds this version's questions.
            updateAppVersion(context);
            setRunValue(RUN_KEY_FIRST_DAY, DateUtils.getCurrentDayStr());
        }
    }

    /**
     * Returns the instance the application holds. Calling the constructor again would repeat the
     * create check and the helper setup.
     */
    public static ProblemService createSingleDB(Context context) {
        return RalneBexApplication.getSingleDBInstance(context);
    }

    public void setmDBContext(Context context) {
        mDBContext = context;
    }

    /**
     * Opens the file at mDBPath, runs key_test with the database's key, and only then caches the
     * connection. If open throws, mDatabase stays null and the next call tries again.
     */
    private Database getDatabase() throws SQLite3.Exception {
        if (mDatabase == null) {
            Database database = new Database();
            database.open(mDBPath, 0x00000002);
            database.key_test(database.getDBKey());
            mDatabase = database;
        }
        return mDatabase;
    }

    /**
     * args are bound as parameters. On an SQLite error the statement is skipped after printing,
     * and the caller is not told.
     */
    private void exec(String sql, String... args) {
        try {
            getDatabase().exec(sql, args);
        } catch (SQLite3.Exception e) {
            e.printStackTrace();
        }
    }

    /** The first column of the first row, or null when there is none. */
    private String queryString(String sql, String... args) {
        // try-with-resources closes the cursor on every path. A failed query yields null, the same
        // as an empty result.
        try (Cursor cursor = getDatabase().query(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (SQLite3.Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A missing row and a SQL null both give 0. For example, getExamProTypeID returns 0 while
     * MyProfessionType is empty. Text that is not a number throws NumberFormatException.
     */
    private int queryInt(String sql, String... args) {
        String value = queryString(sql, args);
        return value == null ? 0 : Integer.parseInt(value);
    }

    private String getRunValue(String key) {
        return queryString("select run_value from MyRunningInfo where run_key = ?", key);
    }

    /**
     * Delete then insert keeps at most one row per key, whatever constraints the table has. The
     * two steps are separate statements, so a failed insert leaves the key without a value.
     */
    private void setRunValue(String key, String value) {
        exec("delete from MyRunningInfo where run_key = ?", key);
        exec("insert into MyRunningInfo (run_key, run_value) values (?, ?)", key, value);
    }

    public boolean isUserPermissYes() {
        // Only the exact text "1" counts. An absent key reads as false.
        return "1".equals(getRunValue(RUN_KEY_PERMISS));
    }

    public void updateUserPermissSettings(int permiss) {
        setRunValue(RUN_KEY_PERMISS, String.valueOf(permiss));
    }

    public String getExamDateFromRunningTbl() {
        return getRunValue(RUN_KEY_EXAM_DATE);
    }

    public String getCurrDBFileVerCode() {
        return getRunValue(RUN_KEY_DB_FILE_VER);
    }

    public void initDBFileVerCode() {
        setRunValue(RUN_KEY_DB_FILE_VER, DB_FILE_VER_INIT);
    }

    public String getCurrClassicPrevName() {
        return getRunValue(RUN_KEY_PREV_NAME);
    }

    public void initClassicPrevName() {
        setRunValue(RUN_KEY_PREV_NAME, CLASSIC_PREV_NAME_INIT);
    }

    public void updateClassicPrevName(String prevName) {
        setRunValue(RUN_KEY_PREV_NAME, prevName);
    }

    /** Drops the records of the pre-exam papers, which all belong to the period prevName. */
    public void clearClassicSelRecord(String prevName) {
        // Removes rows of either classic test type, plus any row whose simuYear starts with
        // prevName. For example, "2020上半年" matches every simuYear beginning with that text.
        exec("delete from TestRecord where testType in (?, ?) or simuYear like ?",
                String.valueOf(RalneBexApplication.EXAM_TYPE_CLASSIC_SELECT),
                String.valueOf(RalneBexApplication.EXAM_TYPE_CLASSIC_EQ), prevName + "%");
    }

    /** Days since the first day the app ran. */
    public long getDaysOfUser() {
        // The first day is written only when the constructor created the database.
        return DateUtils.getDisDays(getRunValue(RUN_KEY_FIRST_DAY), DateUtils.getCurrentDayStr());
    }

    /** False when today is before the last day the app ran; otherwise today becomes that day. */
    public boolean updateAppDateFlag() {
        String today = DateUtils.getCurrentDayStr();
        String lastRunDay = getRunValue(RUN_KEY_LAST_RUN_DAY);
        // A positive distance means the stored day is later than today. For example, a stored day
        // two days ahead gives 2, so the method returns false and keeps that day. The same day
        // gives 0, so the day is rewritten and the method returns true.
        if (lastRunDay != null && DateUtils.getDisDays(today, lastRunDay) > 0) {
            return false;
        }
        setRunValue(RUN_KEY_LAST_RUN_DAY, today);
        return true;
    }

    /** True when the stored app version is the package's version code. */
    public boolean isLastedVersion(Context context) {
        // Compared as text. A missing key never equals the version string, so the result is false.
        return String.valueOf(ToolUtils.getVersionValFromXml(context)).equals(getRunValue(RUN_KEY_APP_VERSION));
    }

    public void updateAppVersion(Context context) {
        setRunValue(RUN_KEY_APP_VERSION, String.valueOf(ToolUtils.getVersionValFromXml(context)));
    }

    /**
     * The table keeps a single row: everything is deleted, then the new type is inserted.
     */
    public void setExamProTypeID(int typeID) {
        exec("delete from MyProfessionType");
        exec("insert into MyProfessionType (typeID) values (?)", String.valueOf(typeID));
    }

    public int getExamProTypeID() {
        return queryInt("select typeID from MyProfessionType");
    }

    /**
     * max over an empty table is SQL null, which queryInt turns into 0.
     */
    public int getMaxSelTestCount() {
        return queryInt("select max(count) from MyTestCountTbl");
    }

    /** Adds today's answers not yet counted to today's row of DayTestRecord, with its rate and trend. */
    public void upDayCountEvent() {
        // The LIKE pattern today + "%" selects records whose datetime starts with today's day
        // string. A null dayCntUpdFlag counts as not yet added.
        String today = DateUtils.getCurrentDayStr();
        String todayLike = today + "%";
        String uncounted = "select count(*) from TestRecord where ifnull(dayCntUpdFlag, 0) = 0 and datetime like ?";
        int right = queryInt(uncounted + " and resultFlag = 1", todayLike);
        // Everything that is not exactly resultFlag 1 counts as wrong, including null.
        int wrong = queryInt(uncounted + " and ifnull(resultFlag, 0) <> 1", todayLike);
        // With nothing new the day row is left alone. This also keeps the division below from
        // running with a zero total.
        if (right + wrong == 0) {
            return;
        }
        // Marked before the totals are written, so a later call does not add these answers a
        // second time.
        exec("update TestRecord set dayCntUpdFlag = 1 where ifnull(dayCntUpdFlag, 0) = 0 and datetime like ?", todayLike);
        // "right" is quoted so SQLite reads it as the column name. Adding the stored counts makes
        // today's row cumulative.
        right += queryInt("select \"right\" from DayTestRecord where datetime = ?", today);
        wrong += queryInt("select wrong from DayTestRecord where datetime = ?", today);
        // Integer percent, rounded down. For example, 5 new right and 1 new wrong on a row already
        // holding 2 and 2 gives 7 and 3, so rate = 700 / 10 = 70.
        int rate = right * 100 / (right + wrong);
        String prevRate = queryString("select rate from DayTestRecord where datetime < ? order by datetime desc limit 1", today);
        // The sign of the change from the latest earlier day's rate. A previous rate of 80 and a
        // rate now of 70 gives -1. With no earlier day the result is 0.
        int arrow = prevRate == null ? 0 : Integer.signum(rate - Integer.parseInt(prevRate));
        // Today's row is replaced rather than updated, so a day with no earlier row gets one here.
        exec("delete from DayTestRecord where datetime = ?", today);
        exec("insert into DayTestRecord (datetime, \"right\", wrong, rate, arrow) values (?, ?, ?, ?, ?)", today,
                String.valueOf(right), String.valueOf(wrong), String.valueOf(rate), String.valueOf(arrow));
    }

    public boolean isAppShowFlagOpened(String packName) {
        // No row for the package gives 0, so the flag is false.
        return queryInt("select show_flag from AppUrlInfo where pack_name = ?", packName) == 1;
    }

    public AppUrlInfo getAppUrlInfoByPackName(String packName) {
        // Columns 0 to 6 are read in this select order. A reordered select must move the getInt
        // and getString indexes with it.
        try (Cursor cursor = getDatabase().query("select verCode, verCode_force, version_update_sth, verDB_newCode, "
                + "verDB_url, classic_sel_date, classic_sel_name from AppUrlInfo where pack_name = ?", new String[]{packName})) {
            // null when no row matches the package. A query error also returns null, in the catch
            // below.
            if (!cursor.moveToFirst()) {
                return null;
            }
            AppUrlInfo appUrlInfo = new AppUrlInfo();
            appUrlInfo.setVerCode(cursor.getInt(0));
            appUrlInfo.setVerCode_ForceCode(cursor.getInt(1));
            appUrlInfo.setVersion_update_sth(cursor.getString(2));
            appUrlInfo.setVerDB_NewCode(cursor.getInt(3));
            appUrlInfo.setVerDB_DownloadUrl(cursor.getString(4));
            appUrlInfo.setClassic_sel_date(cursor.getString(5));
            appUrlInfo.setClassic_sel_name(cursor.getString(6));
            return appUrlInfo;
        } catch (SQLite3.Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveAppUrlInfo(String packName, AppUrlInfo appUrlInfo, int showFlag) {
        // Replaces the package's row. showFlag is stored next to the fields taken from appUrlInfo.
        exec("delete from AppUrlInfo where pack_name = ?", packName);
        exec("insert into AppUrlInfo (pack_name, verCode, verCode_force, version_update_sth, verDB_newCode, verDB_url, "
                + "classic_sel_date, classic_sel_name, show_flag) values (?, ?, ?, ?, ?, ?, ?, ?, ?)", packName,
                String.valueOf(appUrlInfo.getVerCode()), String.valueOf(appUrlInfo.getVerCode_ForceCode()),
                appUrlInfo.getVersion_update_sth(), String.valueOf(appUrlInfo.getVerDB_NewCode()),
                appUrlInfo.getVerDB_DownloadUrl(), appUrlInfo.getClassic_sel_date(), appUrlInfo.getClassic_sel_name(),
                String.valueOf(showFlag));
    }

    public List<Message_NetInfo> getNetMsgInfo() {
        List<Message_NetInfo> netMsgInfoList = new ArrayList<Message_NetInfo>();
        // Rows come in _id order. On an error the list holds the rows read so far, possibly none.
        try (Cursor cursor = getDatabase().query("select msg_id, msg_type, msg_title, msg_info, img_url, end_date, enable "
                + "from NetMessage order by _id", null)) {
            while (cursor.moveToNext()) {
                Message_NetInfo netMsgInfo = new Message_NetInfo();
                netMsgInfo.setMsg_id(cursor.getInt(0));
                netMsgInfo.setMsg_type(cursor.getInt(1));
                netMsgInfo.setMsg_Title(cursor.getString(2));
                netMsgInfo.setMsg_Info(cursor.getString(3));
                netMsgInfo.setImg_url(cursor.getString(4));
                netMsgInfo.setEnd_date(cursor.getString(5));
                netMsgInfo.setEnable(cursor.getInt(6));
                netMsgInfoList.add(netMsgInfo);
            }
        } catch (SQLite3.Exception e) {
            e.printStackTrace();
        }
        return netMsgInfoList;
    }

    /** Adds a message not stored yet, enabled; a stored one keeps its enable flag. */
    public void saveNetMessage(Message_NetInfo netMsgInfo) {
        String msgId = String.valueOf(netMsgInfo.getMsg_id());
        // The msg_id is bound twice, once as the value and once in the NOT EXISTS check. A message
        // that arrives again is skipped entirely, so edited text is not picked up either.
        exec("insert into NetMessage (msg_id, msg_type, msg_title, msg_info, img_url, end_date, enable) "
                + "select ?, ?, ?, ?, ?, ?, 1 where not exists (select 1 from NetMessage where msg_id = ?)", msgId,
                String.valueOf(netMsgInfo.getMsg_type()), netMsgInfo.getMsg_Title(), netMsgInfo.getMsg_Info(),
                netMsgInfo.getImg_url(), netMsgInfo.getEnd_date(), msgId);
    }

    public void setNetMsgDisable(int msgId) {
        exec("update NetMessage set enable = 0 where msg_id = ?", String.valueOf(msgId));
    }

    public int getAllNewNetMessage() {
        // Counts the enabled rows, which are those that setNetMsgDisable has not switched off.
        return queryInt("select count(*) from NetMessage where enable = 1");
    }

    /** Copies the rows of table that the database at upDBPath has and this one lacks; returns their count. */
    public int addNewExams(String upDBPath, String table) {
        // The result is the count after minus the count before. For example, 120 rows before and
        // 135 after returns 15.
        int before = queryInt("select count(*) from " + table);
        // The attached file is read as up. Rows are matched only by _id, so a row whose _id
        // already exists here is not replaced even if its content differs. select * needs both
        // tables to have the same columns in the same order.
        exec("attach database ? as up", upDBPath);
        exec("insert into " + table + " select * from up." + table + " where _id not in (select _id from " + table + ")");
        // Detaching frees the up alias for the next call. If attach failed, the insert fails as
        // well and the method returns 0.
        exec("detach database up");
        return queryInt("select count(*) from " + table) - before;
    }
}
