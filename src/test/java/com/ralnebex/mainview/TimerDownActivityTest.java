/*
 * Drives the splash screen through Robolectric with frame callbacks paused. It covers the
 * first-run consent dialog, what agreeing or refusing stores and starts, the tappable agreement
 * text, the countdown title and keyword cloud, and tap, back and quit handling. Consent is read
 * back through the app's shared database instance. frames() moves the paused clock forward in 16
 * ms steps, so slide-in animations and delayed launches happen only when a test asks for them.
 * Tests that need consent already given write it before calling start().
 */
package com.ralnebex.mainview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralnebex.AppTestBase;
import com.ralnebex.Globe;
import com.ralnebex.RalneBexApplication;
import com.ralnebex.professtype_view.ExamProTypeAnimActivity;
import com.ralnebex.webview.Plat_web_view;
import com.ralnebex_coder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimerDownActivityTest extends AppTestBase {

    /** Frames only as the clock advances: the endless keyword loop would otherwise never let setup() return. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * setup() runs create, start, resume and visible in order, so the consent dialog or the
     * keyword loop is already running when this returns.
     */
    private static TimerDownActivity start() {
        return Robolectric.buildActivity(TimerDownActivity.class).setup().get();
    }

    /**
     * Each pass advances one 16 ms frame, so the total is ms rounded up to a multiple of 16. For
     * example, frames(10) still advances 16 ms, and frames(1000) runs 63 passes for 1008 ms.
     */
    private static void frames(int ms) {
        for (int i = 0; i < ms; i += 16) {
            idle(16);
        }
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so a second call yields null unless
     * another activity was started. agreementTitleOpensPrivacyPage relies on this to prove only
     * one page opened.
     */
    private static Intent next(TimerDownActivity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private boolean consented() {
        return RalneBexApplication.getSingleDBInstance(app).isUserPermissYes();
    }

    @Test
    public void freshInstallAsksForConsent() {
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View panel = dialog.findViewById(R.id.main);
        // After one frame the panel is still above its resting place (negative translationY).
        // After about a second it has slid to 0 and faded fully in.
        frames(16);
        assertTrue(panel.getTranslationY() < 0);
        frames(1000);
        assertEquals(0f, panel.getTranslationY(), 0f);
        assertEquals(1f, panel.getAlpha(), 0f);
        List<String> texts = dialogTexts(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(texts.contains("服务协议及隐私政策"));
        // Index 1 assumes the dialog's message is the second text found, right after the title.
        assertTrue(texts.get(1).contains("《软考题库服务协议及隐私政策》"));
        assertTrue(texts.contains("同意"));
        assertTrue(texts.contains("不同意"));
    }

    @Test
    public void agreeStoresConsentAndOpensMainMenu() {
        TimerDownActivity a = start();
        // button1 is the agree button: it stores consent, opens the main menu and finishes the
        // splash.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        assertTrue(consented());
        assertEquals(ExamProTypeAnimActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        // The count of shown dialogs is compared, rather than the latest dialog, because the first
        // dialog stays in that list; with consent stored, a second start must add none.
        int shown = ShadowDialog.getShownDialogs().size();
        TimerDownActivity again = start();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertTrue(((TextView) again.findViewById(R.id.activity_title)).length() > 0);
    }

    @Test
    public void disagreeRestartsWithDialogAndStoresNothing() {
        TimerDownActivity a = start();
        Dialog first = ShadowDialog.getLatestDialog();
        // button2 refuses: the splash finishes and starts itself again, with consent still unset.
        first.findViewById(R.id.button2).performClick();
        Intent restart = next(a);
        assertEquals(TimerDownActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertFalse(first.isShowing());
        assertFalse(consented());
        // Launching the restart intent must show a new consent dialog, not the dismissed one.
        Robolectric.buildActivity(TimerDownActivity.class, restart).setup();
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * NATIVE graphics gives the TextView a real text layout, so character offsets map to touch
     * coordinates.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void agreementTitleOpensPrivacyPage() {
        TimerDownActivity a = start();
        frames(1000);
        TextView msg = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message);
        Layout layout = msg.getLayout();
        // Two ACTION_UP touches go to text offsets 5 and 36. Each point is one pixel right of and
        // below the character's top-left corner, shifted by the view's total padding into view
        // coordinates. The assertions below require that together they start exactly one activity.
        for (int off : new int[]{5, 36}) {
            int line = layout.getLineForOffset(off);
            float x = layout.getPrimaryHorizontal(off) + msg.getTotalPaddingLeft() + 1;
            float y = layout.getLineTop(line) + msg.getTotalPaddingTop() + 1;
            msg.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        }
        Intent web = next(a);
        assertNull(next(a));
        assertEquals(Plat_web_view.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra(Plat_web_view.INTENT_PARAM_STRING_WEBURL);
        assertTrue(url.startsWith("https://privacy.example/appcfg/yssm.txt?="));
        assertEquals("服务协议及隐私政策", web.getStringExtra(Plat_web_view.INTENT_PARAM_STRING_TITLE_TXT));
        Plat_web_view page = Robolectric.buildActivity(Plat_web_view.class, web).setup().get();
        // The web screen must load exactly the URL passed in the intent extra.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(texts(page.getWindow().getDecorView()).contains("服务协议及隐私政策"));
    }

    @Test
    public void splashShowsTitleAndKeywordsThenMainMenu() {
        // Stores consent (1) so the splash skips the dialog and runs its countdown.
        RalneBexApplication.getSingleDBInstance(app).updateUserPermissSettings(1);
        String date = Globe.m_exam_date;
        // The exam date is overridden only while the activity is created and restored at once.
        // This works because the title and keywords are built during setup. With "2099-05-22", the
        // parts 2099, 05 and 22 end up in the title shown below.
        Globe.m_exam_date = "2099-05-22";
        TimerDownActivity a = start();
        Globe.m_exam_date = date;
        assertEquals("2099距离考试日期05还有22天_考试倒计时", ((TextView) a.findViewById(R.id.activity_title)).getText().toString());
        assertEquals("当前版本号：V1.0.1", ((TextView) a.findViewById(R.id.logo_version_text)).getText());
        ViewGroup flow = a.findViewById(R.id.keywordsflow);
        assertEquals(6, flow.getChildCount());
        View shown = flow.getChildAt(0);
        // After 150 ms the cloud still holds six words, but its first child has been replaced, so
        // the words rotate instead of staying fixed.
        frames(150);
        assertEquals(6, flow.getChildCount());
        assertNotSame(shown, flow.getChildAt(0));
        assertTrue(a.keywords[1].contains("距离考试日期2099-05-22还有"));
        assertTrue(Arrays.asList(a.keywords).containsAll(texts(flow)));
        // Nothing starts during the first ~150 ms. The main menu starts only after roughly another
        // second of frames.
        assertNull(next(a));
        frames(1000);
        assertEquals(ExamProTypeAnimActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void tapSkipsAndBackAsksToQuit() {
        RalneBexApplication.getSingleDBInstance(app).updateUserPermissSettings(1);
        TimerDownActivity a = start();
        // A tap skips the wait and starts the main menu.
        a.findViewById(R.id.timerdownview).performClick();
        frames(10);
        assertEquals(ExamProTypeAnimActivity.class.getName(), next(a).getComponent().getClassName());
        // A second tap after the skip, plus the remaining delay, must start nothing more.
        a.findViewById(R.id.timerdownview).performClick();
        frames(1000);
        assertNull(next(a));
        TimerDownActivity b = start();
        // With consent given, back asks for confirmation instead of finishing. Only the positive
        // button finishes the activity.
        b.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出系统吗？", shadowOf(ask).getMessage());
        assertFalse(b.isFinishing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frames(10);
        assertTrue(b.isFinishing());
    }

    @Test
    public void backOrTapWhileUnansweredShowsConsentAgain() {
        TimerDownActivity a = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back on the consent dialog closes it without storing an answer. After that, both back
        // and a tap on the screen must reopen consent rather than quit, confirm or launch
        // anything.
        dialog.onBackPressed();
        frames(10);
        assertFalse(dialog.isShowing());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(a.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        a.findViewById(R.id.timerdownview).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(next(a));
    }
}
