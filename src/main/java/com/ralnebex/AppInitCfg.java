package com.ralnebex;

/**
 * Static configuration of this build: the junior 程序员 exam, list position 7, exam database type
 * 400 (middle button only, type id 2).
 */
public class AppInitCfg {

    public static int getAppListPos() {
        return 7;
    }

    /**
     * Returned as it is; nothing in this class checks it against the other values.
     */
    public static int getAppExamDBType() {
        return 400;
    }

    public static String getAppName() {
        return "程序员";
    }

    /**
     * Same name as the package of the generated R class that the screens import.
     */
    public static String getAppPackName() {
        return "com.ralnebex_coder";
    }

    public static String getAppBuglyID() {
        return "ralnebex_coder";
    }

    public static String getAppShare_QQID() {
        return "ralnebex_qq_id";
    }

    public static String getAppShare_QQKey() {
        return "ralnebex_qq_key";
    }
}
