/*
 * Exercises the main menu: countdown digits from a cached date or the global exam dates, the
 * cached group number and join key, the buttons that open each screen, the randomly chosen heart
 * word, double-back exit, and refusal of the exam button. The static helpers day, menu, text and
 * userDb are also used by the network service tests. The menu() overloads write the config base
 * URL into ACache before setup, so the activity sees it when it is created.
 */
package com.ralnebex.professtype_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ralnebex.AppTestBase;
import com.ralnebex.Globe;
import com.ralnebex.RalneBexApplication;
import com.ralnebex.db.ACache;
import com.ralnebex.famous_hall.Famous_Hall_Activity;
import com.ralnebex.mainview.MainActivity;
import com.ralnebex.view_func.Func_Main_Activity;
import com.ralnebex.view_plat.Plat_MainView;
import com.ralnebex.webview.Plat_web_view;
import com.ralnebex_coder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ExamProTypeAnimActivityTest extends AppTestBase {

    /**
     * Returns today shifted by offset days, formatted as yyyy-MM-dd. Calendar.add carries into
     * month and year, so large or negative offsets are fine.
     */
    public static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /** The main menu with its net config read from base. */
    public static ActivityController<ExamProTypeAnimActivity> menu(String base) {
        // The cache write comes before setup so the activity created here reads this base URL.
        ACache.get(RuntimeEnvironment.getApplication()).put("CACHE_KEY_APP_CFG_URL", base);
        return Robolectric.buildActivity(ExamProTypeAnimActivity.class).setup();
    }

    private ExamProTypeAnimActivity menu() throws Exception {
        // Serves an empty file map, so the menu gets a working base URL but no config files.
        return menu(serve(new HashMap<String, byte[]>())).get();
    }

    public static SQLiteDatabase userDb() {
        // Opens the user database file read-write; callers must close the handle they get.
        return SQLiteDatabase.openDatabase(DB_DIR + "/" + RalneBexApplication.DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String digits(Activity activity) {
        // Joins the three single-digit day views, so 123 days reads "123" and 10 reads "010".
        return text(activity, R.id.exam_date_1) + text(activity, R.id.exam_date_2) + text(activity, R.id.exam_date_3);
    }

    @Test
    public void menuShowsCacheValuesAndOpensItsScreens() throws Exception {
        ACache cache = ACache.get(app);
        cache.put("CACHE_KEY_RUANKAO_TIME", day(124));
        cache.put("CACHE_KEY_QQ_GROUP_NUM", "123456");
        cache.put("CACHE_KEY_QQ_GROUP_JOIN_KEY", "qqkey");
        ExamProTypeAnimActivity menu = menu();
        // A cached exam date 124 days ahead shows "123": the displayed count is one below the
        // calendar offset.
        assertEquals("123", digits(menu));
        assertEquals("123456", text(menu, R.id.qqcircle_num));

        menu.findViewById(R.id.qqcircle_num).performClick();
        // Tapping the group number starts an intent whose data ends with the cached join key.
        assertTrue(shadowOf(menu).getNextStartedActivity().getDataString().endsWith("qqkey"));
        // ids and screens are parallel arrays; the button at index i must open screens[i].
        int[] ids = {R.id.middle_pm_image, R.id.famous_hall, R.id.happy_bar, R.id.txtBtn_setting, R.id.user_req_permiss};
        Class<?>[] screens = {MainActivity.class, Famous_Hall_Activity.class, Func_Main_Activity.class,
                Plat_MainView.class, Plat_web_view.class};
        for (int i = 0; i < ids.length; i++) {
            menu.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        // After the clicks the stored exam type id is 2.
        assertEquals(2, RalneBexApplication.getSingleDBInstance(app).getExamProTypeID());

        // The first back press only shows the "press again" toast. The second, made right after,
        // finishes the menu.
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void heartWordTapsReachEveryWord() throws Exception {
        ExamProTypeAnimActivity menu = menu();
        // mHeartWords is private and static, hence setAccessible and get(null).
        Field words = ExamProTypeAnimActivity.class.getDeclaredField("mHeartWords");
        words.setAccessible(true);
        Set<String> shown = new HashSet<String>();
        // Each tap picks a word at random, so 1500 taps are expected to reach every entry; the
        // final set must equal the whole array.
        for (int i = 0; i < 1500; i++) {
            menu.findViewById(R.id.beautiful_word).performClick();
            shown.add(text(menu, R.id.beautiful_word));
        }
        assertEquals(new HashSet<String>(Arrays.asList((String[]) words.get(null))), shown);
    }

    @Test
    public void countdownFallsBackToGlobeDateThenTheNextDate() throws Exception {
        String date = Globe.m_exam_date, next = Globe.m_exam_date_next;
        // With the main exam date set to today and the next date 11 days out, the label names the
        // next date and the digits read "010" (11 minus one). With no next date the menu falls
        // back to "000". The finally block restores both globals for later tests.
        Globe.m_exam_date = day(0);
        Globe.m_exam_date_next = day(11);
        try {
            ExamProTypeAnimActivity menu = menu();
            String[] ymd = day(11).split("-");
            assertEquals("距" + ymd[0] + "年" + ymd[1] + "月" + ymd[2] + "日还有 ", text(menu, R.id.exam_date_text));
            assertEquals("010", digits(menu));
            Globe.m_exam_date_next = null;
            assertEquals("000", digits(menu()));
        } finally {
            Globe.m_exam_date = date;
            Globe.m_exam_date_next = next;
        }
    }

    @Test
    public void examButtonRefusedWhileUpdatingOrWithTheClockBack() throws Exception {
        ExamProTypeAnimActivity menu = menu();
        // While the update flag is set, the exam button shows an "upgrading" toast and starts
        // nothing.
        Globe.setmIsDbUpdateFlag(true);
        menu.findViewById(R.id.middle_pm_image).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("版本正在升级中"));
        assertNull(shadowOf(menu).getNextStartedActivity());

        Globe.setmIsDbUpdateFlag(false);
        SQLiteDatabase db = userDb();
        // Storing a last_run_day three days after today makes the device clock look set back. A
        // new menu is built on the same config URL, and the exam button is refused with a toast.
        db.execSQL("update MyRunningInfo set run_value = ? where run_key = 'last_run_day'", new Object[]{day(3)});
        db.close();
        menu = menu(ACache.get(app).getAsString("CACHE_KEY_APP_CFG_URL")).get();
        menu.findViewById(R.id.middle_pm_image).performClick();
        assertEquals("亲，您的系统时间发生穿越了，请调整到北京标准时间", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
