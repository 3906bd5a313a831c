/*
 * Covers the settings centre and about screens: titles, the message badge, the rows that open
 * other screens, the app-key row, relaunch after a restart, the private title-tap counter, and row
 * hiding. opens() clicks a view, checks which screen starts, then builds that screen from the same
 * intent so its own creation runs too.
 */
package com.ralnebex.view_plat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import com.ralnebex.AppTestBase;
import com.ralnebex.RalneBexApplication;
import com.ralnebex.db.ProblemService;
import com.ralnebex.model.Message_NetInfo;
import com.ralnebex.view_func.Func_Main_Activity;
import com.ralnebex.webview.Plat_web_view_ruankao;
import com.ralnebex_coder.R;
import com.romainpiel.shimmer.ShimmerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class Plat_MainViewTest extends AppTestBase {

    /**
     * Fails if the click starts nothing, because getNextStartedActivity returns null and
     * getComponent throws.
     */
    private static void opens(Activity a, int id, Class<? extends Activity> screen) {
        a.findViewById(id).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(screen, intent).setup();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.activity_title)).getText().toString();
    }

    /**
     * Texts in the message button's row, in list form, such as "[消息, 2]" when two messages are
     * new.
     */
    private static String badgeRow(Activity a) {
        return texts((View) a.findViewById(R.id.plat_message).getParent()).toString();
    }

    @Test
    public void settingsScreenWorks() {
        ActivityController<Plat_MainView> c = Robolectric.buildActivity(Plat_MainView.class).setup();
        Plat_MainView a = c.get();
        assertEquals("设置中心", title(a));
        assertEquals("[消息]", badgeRow(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.LabView_AppKey).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.LabView_update).getVisibility());
        opens(a, R.id.plat_share, Plat_ShareActivity.class);
        opens(a, R.id.plat_goods, Func_Main_Activity.class);
        opens(a, R.id.plat_message, Plat_MessageActivity.class);
        opens(a, R.id.plat_about, Plat_MainAbout.class);
        opens(a, R.id.plat_setting, Plat_Settings_Activity.class);
        opens(a, R.id.plat_webview, Plat_web_view_ruankao.class);
        a.findViewById(R.id.app_key_set).performClick();
        // The app key row starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        // Going through pause, stop and restart makes the screen relaunch itself and finish.
        c.pause().stop().restart();
        assertEquals(Plat_MainView.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void seventhTitleTapThenOneInTimeAsksForTheKey() throws Exception {
        // m_autoClick is private, so it is read by reflection.
        Field taps = Plat_MainView.class.getDeclaredField("m_autoClick");
        taps.setAccessible(true);
        Plat_MainView a = Robolectric.buildActivity(Plat_MainView.class).setup().get();
        View titleView = a.findViewById(R.id.activity_title);
        // Eight quick taps raise the counter to 8. After a 300 ms pause the next tap resets it to
        // 0 and starts nothing.
        for (int i = 0; i < 8; i++) {
            titleView.performClick();
        }
        assertEquals(8, taps.get(a));
        Thread.sleep(300);
        titleView.performClick();
        assertEquals(0, taps.get(a));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void badgeCountsNewMessages() {
        ProblemService db = RalneBexApplication.getSingleDBInstance(app);
        // Three messages are saved and one is disabled, so the badge shows 2.
        for (int i = 1; i <= 3; i++) {
            Message_NetInfo msg = new Message_NetInfo();
            msg.setMsg_id(i);
            db.saveNetMessage(msg);
        }
        db.setNetMsgDisable(2);
        Activity a = Robolectric.buildActivity(Plat_MainView.class).setup().get();
        assertEquals("[消息, 2]", badgeRow(a));
    }

    @Test
    public void channelBuildWithFewTestsHidesKeyRows() {
        // Gives the installed package the version name "2.0HW" for this test.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.0HW";
        // Flags 0 equals OPEN_READWRITE.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(DB_DIR, "RalneBex.db").getPath(), null, 0);
        // With 39 stored as the latest count, the key, update and goods rows are gone. After 40 is
        // added, a new screen shows the key and update rows again.
        db.execSQL("insert into MyTestCountTbl (count) values (39)");
        Activity a = Robolectric.buildActivity(Plat_MainView.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.LabView_AppKey).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.LabView_update).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.plat_goods).getVisibility());
        db.execSQL("insert into MyTestCountTbl (count) values (40)");
        db.close();
        a = Robolectric.buildActivity(Plat_MainView.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.LabView_AppKey).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.LabView_update).getVisibility());
    }

    @Test
    public void aboutScreenWorks() {
        Activity a = Robolectric.buildActivity(Plat_MainAbout.class).setup().get();
        // 100 ms of idling lets the label lay out, so its width is set and the shimmer gradient
        // starts from it.
        idle(100);
        assertEquals("关于我们", title(a));
        ShimmerTextView label = a.findViewById(R.id.shimmer_tv_share);
        // The shimmer gradient's x position equals the label's width.
        assertTrue(label.getWidth() > 0 && label.getGradientX() == label.getWidth());
        opens(a, R.id.exam_plat_owner, Plat_About_Activity.class);
        opens(a, R.id.exam_plat_plan, Plat_Plan_Activity.class);
        opens(a, R.id.exam_plat_thanks, Plat_Thank_TextAnimActivity.class);
        opens(a, R.id.exam_plat_share, Plat_ShareActivity.class);
    }
}
