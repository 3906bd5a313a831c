package com.ralnebex.mainview;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.ralnebex.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimerDownActivityTest extends AppTestBase {

    @Test
    public void freshInstallAsksForConsent() {
        Robolectric.buildActivity(TimerDownActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = dialogTexts(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(texts.contains("同意"));
        assertTrue(texts.contains("不同意"));
    }
}
