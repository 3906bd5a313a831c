/*
 * Checks the application class: its list of open activities follows creation and destruction,
 * every select exam type maps to the same year title, and the preference helper and database
 * handle stay shared until the handle is explicitly replaced.
 */
package com.ralnebex;

import static org.junit.Assert.*;

import com.ralnebex.view_plat.Plat_About_Activity;
import com.ralnebex.view_plat.Plat_Settings_Activity;
import com.ralnebex_coder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RalneBexApplicationTest extends AppTestBase {

    @Test
    public void activityListFollowsOpenScreens() {
        RalneBexApplication application = (RalneBexApplication) app;
        ActivityController<Plat_About_Activity> about = Robolectric.buildActivity(Plat_About_Activity.class).setup();
        Plat_Settings_Activity settings = Robolectric.buildActivity(Plat_Settings_Activity.class).setup().get();
        // Activities appear in the order they were created.
        assertEquals(Arrays.asList(about.get(), settings), application.getActivitiesList());
        // The back button finishes the about screen; the controller then drives it through pause,
        // stop and destroy, after which only the settings screen is listed.
        about.get().findViewById(R.id.title_back).performClick();
        assertTrue(about.get().isFinishing());
        about.pause().stop().destroy();
        assertEquals(Collections.singletonList(settings), application.getActivitiesList());
    }

    @Test
    public void examYearTitleByType() {
        for (int type : new int[]{RalneBexApplication.EXAM_TYPE_INIT_PM_SELECT, RalneBexApplication.EXAM_TYPE_HIGH_PM_SELECT,
                RalneBexApplication.EXAM_TYPE_MID_PM_SELECT, RalneBexApplication.EXAM_TYPE_CLASSIC_SELECT}) {
            assertEquals("程序员", RalneBexApplication.getExamYearTitleByType(type));
        }
    }

    @Test
    public void sharedServicesAreKeptUntilReplaced() {
        RalneBexApplication application = (RalneBexApplication) app;
        assertSame(application.getSpUtil(), application.getSpUtil());
        assertSame(application.getSpUtil(), RalneBexApplication.getInstance().getSpUtil());
        Object db = RalneBexApplication.getSingleDBInstance(app);
        // Once a handle exists, a null context still returns that same handle.
        assertSame(db, RalneBexApplication.getSingleDBInstance(null));
        // reGetSingleDBInstance makes a new handle, and later getSingleDBInstance calls return
        // that one.
        Object fresh = RalneBexApplication.reGetSingleDBInstance(app);
        assertNotSame(db, fresh);
        assertSame(fresh, RalneBexApplication.getSingleDBInstance(app));
    }
}
