/*
 * Holds process-wide values in static fields, plus one shared Globe instance for the app's version
 * name strings. createSingle builds that instance on first use and returns the same object
 * afterwards. The database update flag lives only in memory, so each new process starts with it
 * false. The exam date strings can be reassigned by any class, since they are public and not
 * final.
 */
package com.ralnebex;

import com.ralnebex.tool.FileUtil;

/**
 * Process-wide values: the version strings, the database update flag, the support contacts and
 * the default exam dates (yyyy-MM-dd).
 */
public class Globe {

    /**
     * Created lazily by createSingle. The method is synchronized, so two threads making the first
     * call at once still share one instance.
     */
    private static Globe mSingle = null;

    /**
     * Not persisted anywhere here, so it reads false again after the process restarts until
     * setmIsDbUpdateFlag is called.
     */
    private static boolean mIsDbUpdateFlag = false;

    public static String customSupQQnum = "800012345";
    public static String customSupTelnum = "ralnebex_kf";

    public static String m_exam_date = "2027-05-22";
    public static String m_exam_date_next = "2027-11-06";

    /** Downloaded question-bank files go here. */
    public static String m_savePath_in = FileUtil.getDB_DownFilePath();

    /**
     * Instance fields that hold the version strings, so they are reached through createSingle().
     */
    private String mAppVerName;
    private String mAppVerNameStr;

    public static synchronized Globe createSingle() {
        if (mSingle == null) {
            mSingle = new Globe();
        }
        return mSingle;
    }

    public void setAppVerName(String appVerName) {
        mAppVerName = appVerName;
    }

    public void setAppVerNameStr(String appVerNameStr) {
        mAppVerNameStr = appVerNameStr;
    }

    public static void setmIsDbUpdateFlag(boolean isDbUpdateFlag) {
        mIsDbUpdateFlag = isDbUpdateFlag;
    }

    public static boolean ismIsDbUpdateFlag() {
        return mIsDbUpdateFlag;
    }
}
