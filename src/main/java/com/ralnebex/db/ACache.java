package com.ralnebex.db;

import android.content.Context;

import com.ralnebex.tool.DateUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Small key/value file cache in the app's cache folder, one file a key. */
public class ACache {

    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        // The result is ignored; if the folder cannot be made, put and getAsString fail inside
        // their catch.
        mCacheDir.mkdirs();
    }

    public static ACache get(Context context) {
        // Each call makes a new object over the same folder, so all instances see the same files.
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        try {
            // The key is used as the file name, so it must be valid as one; a failed write is only
            // logged.
            Files.write(new File(mCacheDir, key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The stored value, or null when the key has none. */
    public String getAsString(String key) {
        File file = new File(mCacheDir, key);
        if (!file.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** True when the key holds today's date, so that day's fetch has been done. */
    public boolean hasUpdateFromNetToday(String key) {
        // A missing or unreadable key gives null, which never equals today's string, so the answer
        // is false.
        return DateUtils.getCurrentDayStr().equals(getAsString(key));
    }
}
