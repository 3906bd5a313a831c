/*
 * Checks the teacher list screen against a local HTTP server whose address is put in the cache
 * before the activity starts. It covers the two page titles, the list filled from the msg array,
 * the score fields copied into the cache, the welcome score block shown only with a cached title,
 * and pulls that fetch again only until an answer arrives.
 */
package com.ralnebex.famous_hall;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnebex.AppTestBase;
import com.ralnebex.db.ACache;
import com.ralnebex_coder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class Famous_Hall_ActivityTest extends AppTestBase {

    private static final String TEACHERS = "[{\"name\":\"林老师\",\"intro\":\"博士\"},{\"name\":\"王老师\",\"intro\":\"作者\"}]";

    /**
     * Counts lookups in the served map, so a test can tell whether a pull made a new request.
     */
    private int fetches;

    private String serveTeachers(final String json) throws Exception {
        // Overriding get makes the map answer every path with the same JSON and count each lookup.
        return serve(new HashMap<String, byte[]>() {
            @Override
            public byte[] get(Object path) {
                fetches++;
                return json.getBytes();
            }
        });
    }

    private Activity open(String base) {
        // The screen takes its server address from this cache key, so it is set before the
        // activity is built.
        ACache.get(app).put("CACHE_KEY_FAMOUS_HALL_URL", base);
        Activity activity = Robolectric.buildActivity(Famous_Hall_Activity.class).setup().get();
        idle(100);
        return activity;
    }

    private static ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    private static void pull(Activity activity) {
        View view = activity.findViewById(R.id.pull_refresh_list);
        // A down at y 10 and an up at y 300 with no moves between is the pull down gesture used
        // here.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 300, 0));
    }

    @Test
    public void teacherListFromLocalServer() throws Exception {
        final Activity activity = open(serveTeachers("{\"msg\":" + TEACHERS + ",\"result_title\":\"2020成绩\","
                + "\"result_time\":\"t\",\"result_avg_mid\":\"m\",\"result_avg_high\":\"h\","
                + "\"result_zongjie\":\"z\",\"result_nexthop\":\"n\"}"));
        ViewPager pager = activity.findViewById(R.id.famous_pager);
        assertEquals("软考精英", pager.getAdapter().getPageTitle(0));
        assertEquals("星光大道", pager.getAdapter().getPageTitle(1));
        // The list fills asynchronously, so the looper is pumped until both teachers are in.
        assertTrue(waitFor(() -> list(activity).getCount() == 2));
        assertEquals("林老师", texts(list(activity).getAdapter().getView(0, null, list(activity))).get(0));
        assertEquals(View.GONE, activity.findViewById(R.id.text_hint).getVisibility());
        assertEquals("2020成绩", ACache.get(app).getAsString("CACHE_KEY_SUBJECT_SCORE_TITLE"));
        assertEquals("n", ACache.get(app).getAsString("CACHE_KEY_SUBJECT_SCORE_HOP"));
    }

    @Test
    public void welcomeScoreBlockOnlyWithCachedTitle() throws Exception {
        String base = serveTeachers("{}");
        Activity activity = open(base);
        assertEquals(View.GONE, activity.findViewById(R.id.result_score).getVisibility());
        assertTrue(texts(activity.findViewById(R.id.kecheng_jieshao)).get(0).contains("精品课程介绍"));
        assertTrue(texts(activity.findViewById(R.id.baoming_way)).get(0).contains("加入精英团队"));
        assertTrue(texts(activity.findViewById(R.id.tuandui_jieshao)).get(0).contains("团队介绍"));

        ACache cache = ACache.get(app);
        cache.put("CACHE_KEY_SUBJECT_SCORE_TITLE", "2020成绩");
        cache.put("CACHE_KEY_SUBJECT_SCORE_TIME", "时间");
        cache.put("CACHE_KEY_SUBJECT_SCORE_HOP", "下一步");
        activity = open(base);
        // An empty line is left where a score value between time and hop has no cached entry.
        assertEquals("2020成绩\n时间\n\n下一步", texts(activity.findViewById(R.id.result_score)).get(0));
    }

    @Test
    public void replyWithoutMsgKeepsHintAndEndsPulls() throws Exception {
        Activity activity = open(serveTeachers("{\"result_title\":\"x\"}"));
        // The loading dialog closing marks the end of the first fetch.
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        pull(activity);
        idle(500);
        // A reply without msg still counts as the first answer: the pull makes no second request
        // and the hint stays shown.
        assertEquals(1, fetches);
        assertEquals(0, list(activity).getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_hint).getVisibility());
    }

    @Test
    public void pullFetchesAgainUntilFirstAnswer() throws Exception {
        // Nothing listens on local port 1, so the first fetch fails and the hint stays.
        final Activity activity = open("http://127.0.0.1:1/");
        String base = serveTeachers("{\"msg\":" + TEACHERS + "}");
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_hint).getVisibility());
        ACache.get(app).put("CACHE_KEY_FAMOUS_HALL_URL", base);
        pull(activity);
        assertTrue(waitFor(() -> list(activity).getCount() == 2));
        pull(activity);
        idle(500);
        // Only the fetch after the failed one reached the server; once the list arrived, the
        // second pull made no request.
        assertEquals(1, fetches);
        assertEquals(2, list(activity).getCount());
    }
}
