package com.ralnebex;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnebex.dialog.effect.NiftyDialogBuilder;
import com.ralnebex.dialog.effect.NiftyImageViewBuilder;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Each test starts as a fresh install: no database files, fresh shared statics. */
public abstract class AppTestBase {

    public static final File DB_DIR = new File("/data/data/com.ralnebex_coder/databases/");

    protected Application app;

    @Before
    public void freshInstall() throws Exception {
        // ExamDBHelper keeps its files on this machine's disk, outside Robolectric's temp folders.
        File[] files = DB_DIR.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
        app = RuntimeEnvironment.getApplication();
        RalneBexApplication.reGetSingleDBInstance(app);
        Globe.setmIsDbUpdateFlag(false);
        for (Class<?> builder : new Class<?>[]{NiftyDialogBuilder.class, NiftyImageViewBuilder.class}) {
            Field instance = builder.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    protected static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    protected static List<String> dialogTexts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }
}
