/*
 * Shows a short toast with the given text on the given context.
 */
package com.ralnebex.tool;

import android.content.Context;
import android.widget.Toast;

public class WarnUtils {

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
