/*
 * Returns the device's ANDROID_ID from Settings.Secure, the identifier UserCtrlService looks for
 * in the black list.
 */
package com.ralnebex.tool;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtility {

    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
