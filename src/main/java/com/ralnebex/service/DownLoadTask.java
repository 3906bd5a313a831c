/*
 * Copies the bytes at one URL into a file in a save folder on a background thread, naming the file
 * with FileUtil.getFileNameByUrl. The result is that file, or null after any IOException.
 */
package com.ralnebex.service;

import android.content.Context;
import android.os.AsyncTask;

import com.ralnebex.tool.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Downloads the file at the URL into the save folder, under the URL's file name; a failure is only logged. */
public class DownLoadTask extends AsyncTask<String, Integer, File> {

    private final String mUrl;
    private final String mSavePath;

    /**
     * context is not kept; the task works only from the URL and path given here.
     */
    public DownLoadTask(Context context, String url, String savePath) {
        mUrl = url;
        mSavePath = savePath;
    }

    @Override
    protected File doInBackground(String... params) {
        File saveDir = new File(mSavePath);
        // The mkdirs result is not checked; a folder that cannot be made makes the
        // FileOutputStream fail, and the task returns null.
        saveDir.mkdirs();
        File file = new File(saveDir, FileUtil.getFileNameByUrl(mUrl));
        try (InputStream input = new URL(mUrl).openStream(); OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int length;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
