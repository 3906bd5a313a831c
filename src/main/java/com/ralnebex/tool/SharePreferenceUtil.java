/*
 * Wraps one SharedPreferences file, opened by name at construction.
 */
package com.ralnebex.tool;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's named preference file. */
public class SharePreferenceUtil {

    private SharedPreferences mSharedPreferences;

    public SharePreferenceUtil(Context context, String file) {
        // MODE_PRIVATE keeps the file readable only by this app.
        mSharedPreferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }
}
