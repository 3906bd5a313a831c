package com.ralnebex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.LinkedHashSet;

/**
 * The start, run by the README's start command (not part of the test run): the host creates the
 * application from the manifest, starts the manifest's launcher activity on a fresh install, lets
 * three seconds pass, prints the texts on the screen and in open dialogs and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // The launcher comes from the manifest, so changing it needs no change here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Three seconds of main-looper time let delayed posts from the start run.
        idle(3000);

        View screen = activity.getWindow().getDecorView();
        // The size is known only because setup() has laid the window out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        System.out.println("== " + launcher.getSimpleName() + ": " + texts(screen));
        // The set drops repeated entries but keeps their order. Dialogs already closed are
        // skipped.
        for (Dialog dialog : new LinkedHashSet<Dialog>(ShadowDialog.getShownDialogs())) {
            if (!dialog.isShowing()) {
                continue;
            }
            View dialogView = dialog.getWindow().getDecorView();
            System.out.println("== dialog: " + texts(dialogView));
            // Dims the screen under each dialog, then draws the dialog centred over it.
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG ignores the quality argument.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
