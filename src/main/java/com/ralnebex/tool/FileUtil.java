package com.ralnebex.tool;

import com.ralnebex.AppInitCfg;

public class FileUtil {

    /** Folder for downloaded question-bank files, beside the app's databases. */
    public static String getDB_DownFilePath() {
        return "/data/data/" + AppInitCfg.getAppPackName() + "/download/";
    }

    /** The last path segment of url, without its query. */
    public static String getFileNameByUrl(String url) {
        // A url without '/' gives lastIndexOf -1, so the whole string is kept. Example: a/b.db?v=2
        // gives b.db.
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        return query < 0 ? name : name.substring(0, query);
    }
}
