package com.umeng.socialize;

/** Stand-in for the share and sign-in service, which is not here: it only keeps the QQ values. */
public class PlatformConfig {
    public static String qqZoneId;
    public static String qqZoneKey;

    public static void setQQZone(String id, String key) {
        qqZoneId = id;
        qqZoneKey = key;
    }
}
