/*
 * Starts screens and the QQ group page from any context, adding FLAG_ACTIVITY_NEW_TASK whenever
 * the context is not an activity.
 */
package com.ralnebex.tool;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class ActivityUtils {

    public static void to(Context context, Class<?> cls) {
        to(context, cls, null);
    }

    /**
     * bundle may be null, and the intent then carries no extras.
     */
    public static void to(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A context that is not an activity can only start a screen in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens QQ's page for joining the group that key names. */
    public static void joinQQGroup(Context context, String key) {
        // key is appended as is after the already percent-encoded address; it is not encoded here.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                        + key));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With no app to handle the link, startActivity throws ActivityNotFoundException, which is
        // caught and shown as a toast instead.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            WarnUtils.toast(context, "未安装手机QQ或安装的版本不支持");
        }
    }
}
