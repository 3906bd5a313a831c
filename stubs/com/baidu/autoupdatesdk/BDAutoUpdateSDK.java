package com.baidu.autoupdatesdk;

import android.content.Context;

/** Stand-in for the app store's update service, which is not here: it finds no update. */
public class BDAutoUpdateSDK {
    public static void silenceUpdateAction(Context context) {
    }
}
