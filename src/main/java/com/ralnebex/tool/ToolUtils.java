/*
 * Shows the app's slide-in dialogs and reads this app's version name and code from the package
 * manager. pub_showMessImageView_Effect chooses between the picture dialog and
 * pub_showDiagMessage_Effect by whether an image address is given. The two version getters share
 * getPackageInfo and fall back to an empty string or 0 when the package cannot be found.
 */
package com.ralnebex.tool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.ralnebex.dialog.effect.Effectstype;
import com.ralnebex.dialog.effect.NiftyDialogBuilder;
import com.ralnebex.dialog.effect.NiftyImageViewBuilder;

public class ToolUtils {

    /** A message dialog with a title and one button that closes it. */
    public static void pub_showDiagMessage_Effect(String title, String message, Context context) {
        // final so that the click listener below can dismiss this same dialog.
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
        dialogBuilder.withTitle(title)
                .withMessage(message)
                .withEffect(Effectstype.Slidetop)
                .withButton1Text("确定")
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                })
                .show();
    }

    /** The message's picture in the picture dialog, or the text dialog when it has no picture. */
    public static void pub_showMessImageView_Effect(Context context, String title, String message,
            String imgUrl) {
        // Null and empty addresses both use the text dialog; title and message are shown only
        // there, since the picture dialog below is given only the image address.
        if (!StringUtil.isNotEmpty(imgUrl)) {
            pub_showDiagMessage_Effect(title, message, context);
            return;
        }
        NiftyImageViewBuilder imageViewBuilder = NiftyImageViewBuilder.getInstance(context);
        imageViewBuilder.mBtnOnClick_quit_flag1 = true;
        imageViewBuilder.withExamInfoImageView(imgUrl)
                .withEffect(Effectstype.Slidetop)
                .withButton1Text("关闭")
                .isCancelableOnTouchOutside(true)
                .show();
    }

    private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    /**
     * The display name of the version, such as the text shown on an about screen.
     */
    public static String getVersionNameFromXml(Context context) {
        try {
            return getPackageInfo(context).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The integer build number, as distinct from the display name above.
     */
    public static int getVersionValFromXml(Context context) {
        try {
            return getPackageInfo(context).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The same as ActivityUtils.to with no extras.
     */
    public static void startActivity(Context context, Class<?> cls) {
        ActivityUtils.to(context, cls);
    }
}
