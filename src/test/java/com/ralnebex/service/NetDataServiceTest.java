/*
 * Feeds the menu's network refresh from a local server whose contents come from the files map:
 * appcfg.json, message.json, sharelist.json, a picture and a question-bank file. Tests check which
 * cache keys and database rows the refresh writes, that the day's picture dialog appears only
 * once, the forced-version notice, and the new-period and question-bank download. menuAfterConfig
 * waits for the background work, then pauses and resumes the menu so its views pick up what was
 * stored.
 */
package com.ralnebex.service;

import static com.ralnebex.professtype_view.ExamProTypeAnimActivityTest.day;
import static com.ralnebex.professtype_view.ExamProTypeAnimActivityTest.menu;
import static com.ralnebex.professtype_view.ExamProTypeAnimActivityTest.text;
import static com.ralnebex.professtype_view.ExamProTypeAnimActivityTest.userDb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.ralnebex.AppTestBase;
import com.ralnebex.Globe;
import com.ralnebex.db.ACache;
import com.ralnebex.db.ProblemService;
import com.ralnebex.dialog.effect.NiftyImageViewBuilder;
import com.ralnebex.professtype_view.ExamProTypeAnimActivity;
import com.ralnebex_coder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NetDataServiceTest extends AppTestBase {

    /**
     * File name to bytes for the local server; each test fills it before opening the menu.
     */
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private String base;
    private ACache cache;
    private ProblemService db;

    @Before
    public void startServer() throws Exception {
        base = serve(files);
        cache = ACache.get(app);
        db = ProblemService.createSingleDB(app);
    }

    private void put(String name, String json) {
        // JSON is written with single quotes and each ' becomes ", so {'a':'b'} is served as
        // {"a":"b"}. Values therefore cannot contain an apostrophe.
        files.put(name, json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
    }

    private ActivityController<ExamProTypeAnimActivity> menuAfterConfig(String appRow) throws Exception {
        // The config sets an exam date 30 days ahead, group number 765, key k765 and a hall URL,
        // with appRow spliced inside the "app" object.
        put("appcfg.json", "{'exam_date':'" + day(30) + "','qq_group_num':'765','qq_group_key':'k765',"
                + "'famous_hall_url':'" + base + "hall/','app':{" + appRow + "}}");
        ActivityController<ExamProTypeAnimActivity> menu = menu(base);
        // The day key holding today's date shows the config was fetched and stored. If
        // message.json is served, the test also waits for at least one stored message.
        assertTrue(waitFor(() -> day(0).equals(cache.getAsString("DOWN_APP_CFG_INFO_DAY_KEY"))));
        assertTrue(waitFor(() -> !files.containsKey("message.json") || db.getNetMsgInfo().size() > 0));
        return refresh(menu);
    }

    private static ActivityController<ExamProTypeAnimActivity> refresh(ActivityController<ExamProTypeAnimActivity> menu) {
        // Pausing and resuming reruns the resume path so cached values reach the views; idle(0)
        // drains queued main-thread tasks.
        menu.pause().resume();
        idle(0);
        return menu;
    }

    @Test
    public void refreshStoresConfigAndMenuShowsTheDaysPictureOnce() throws Exception {
        // One message ended yesterday; the other has a picture and is valid for nine more days.
        put("message.json", "{'msg':[{'msg_id':1,'msg_type':1,'title':'old','end_date':'" + day(-1) + "'},"
                + "{'msg_id':2,'msg_type':1,'img_url':'" + base + "p.png','end_date':'" + day(9) + "'}]}");
        files.put("p.png", Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", 0));
        put("sharelist.json", "[]");
        ActivityController<ExamProTypeAnimActivity> menu = menuAfterConfig("'version_update_sth':'v2'");
        assertEquals("k765", cache.getAsString("CACHE_KEY_QQ_GROUP_JOIN_KEY"));
        assertEquals(base + "hall/", cache.getAsString("CACHE_KEY_FAMOUS_HALL_URL"));
        assertEquals("v2", db.getAppUrlInfoByPackName(app.getPackageName()).getVersion_update_sth());
        assertEquals("765", text(menu.get(), R.id.qqcircle_num));
        // A date 30 days ahead counts as 29 days, so the last digit is 9.
        assertEquals("9", text(menu.get(), R.id.exam_date_3));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NiftyImageViewBuilder && dialog.isShowing());
        ImageView picture = dialog.findViewById(R.id.exam_image);
        assertTrue(waitFor(() -> picture.getDrawable() != null));
        // Once shown, the stored message's enable flag drops to 0, so a later refresh shows no
        // picture.
        assertEquals(0, db.getNetMsgInfo().get(0).getEnable());

        dialog.dismiss();
        refresh(menu);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The badge beside the settings button shows 1 new message.
        assertTrue(texts((View) menu.get().findViewById(R.id.txtBtn_setting).getParent()).contains("1"));
    }

    @Test
    public void configAlreadyFetchedTodayOnlyRefreshesMessages() throws Exception {
        // With the day key already set to today, the config is not fetched again. Messages still
        // refresh, and the group number stays unset.
        cache.put("DOWN_APP_CFG_INFO_DAY_KEY", day(0));
        put("appcfg.json", "{'qq_group_num':'765','app':{}}");
        put("message.json", "{'msg':[{'msg_id':3,'end_date':'" + day(9) + "'}]}");
        menu(base);
        assertTrue(waitFor(() -> db.getNetMsgInfo().size() == 1));
        assertNull(cache.getAsString("CACHE_KEY_QQ_GROUP_NUM"));
    }

    @Test
    public void forcedVersionShowsUpdateOnceADayAndBlocksTheExamButton() throws Exception {
        // A forced version code of 2 makes the menu show the update notice. The exam button then
        // shows the update text instead of starting the exam, and a refresh the same day does not
        // show the notice again.
        ActivityController<ExamProTypeAnimActivity> menu = menuAfterConfig("'verCode_force':2,'version_update_sth':'请升级'");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts(dialog).contains("版本更新消息") && dialogTexts(dialog).contains("请升级"));
        dialog.dismiss();
        menu.get().findViewById(R.id.middle_pm_image).performClick();
        assertEquals("请升级", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu.get()).getNextStartedActivity());
        refresh(menu);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newPeriodAndNewQuestionBankOnTheNextRefresh() throws Exception {
        // Deletes any earlier copy so the length check can only pass after a fresh download.
        File saved = new File(Globe.m_savePath_in, "RalneBex_v2.db");
        saved.delete();
        files.put("RalneBex_v2.db", new byte[]{1, 2, 3});
        SQLiteDatabase userDb = userDb();
        // Two records are stored in the user database. After the new period named in the config
        // takes effect, exactly one must remain.
        userDb.execSQL("insert into TestRecord (testType, simuYear) values (20, '2020上半年'), (1, '2019上半年')");
        ActivityController<ExamProTypeAnimActivity> menu = menuAfterConfig("'verDB_newCode':2,'verDB_url':'" + base
                + "RalneBex_v2.db','classic_sel_date':'" + day(0) + "','classic_sel_name':'2021下半年'");
        refresh(menu);
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).contains("题库通知"));
        assertEquals("2021下半年", db.getCurrClassicPrevName());
        assertEquals(1, DatabaseUtils.queryNumEntries(userDb, "TestRecord"));
        userDb.close();
        // The 3-byte bank file is saved in full once the download finishes.
        assertTrue(waitFor(() -> saved.length() == 3));
    }
}
