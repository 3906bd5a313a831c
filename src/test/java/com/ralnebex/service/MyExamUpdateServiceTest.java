/*
 * Checks that opening the main menu with a stored app_version of '0' runs the real update service.
 * The service must restore deleted questions, report the added counts in a dialog, clear the
 * update flag, and mark the database current. Finally it checks that replaying the last service
 * start intent makes a fresh service instance stop itself.
 */
package com.ralnebex.service;

import static com.ralnebex.db.ProblemServiceTest.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralnebex.AppTestBase;
import com.ralnebex.Globe;
import com.ralnebex.db.ProblemService;
import com.ralnebex.professtype_view.ExamProTypeAnimActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyExamUpdateServiceTest extends AppTestBase {

    @After
    public void fakeBinding() {
        // Clears the property after each test so later tests go back to Robolectric's default
        // service binding.
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void newVersionAddsMissingQuestionsAndShowsCounts() throws Exception {
        // Makes Robolectric bind real service instances, so the update work actually runs.
        System.setProperty("robolectric.bindRealServices", "true");
        // Removes every choice row above id 2 and the case row with id 2, then marks the version
        // stale. The expected result is 2 choice and 1 case rows added back, leaving 4 choice
        // rows.
        db("delete from ChoiceExam where _id > 2");
        db("delete from CaseExam where _id = 2");
        db("update MyRunningInfo set run_value = '0' where run_key = 'app_version'");
        Robolectric.buildActivity(ExamProTypeAnimActivity.class).setup();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
        String text = String.join("", dialogTexts(ShadowDialog.getLatestDialog()));
        assertTrue(text, text.contains("版本升级成功") && text.contains("2 条 选择题 和  1 条 案例分析题"));
        assertEquals("4", db("select count(*) from ChoiceExam"));
        assertTrue(ProblemService.createSingleDB(app).isLastedVersion(app));
        assertFalse(Globe.ismIsDbUpdateFlag());
        List<Intent> started = shadowOf(app).getAllStartedServices();
        // The last started service intent is taken as the stop request. Running it through create
        // and startCommand must end in stopSelf.
        Intent stop = started.get(started.size() - 1);
        assertTrue(shadowOf(Robolectric.buildService(MyExamUpdateService.class, stop).create()
                .startCommand(0, 1).get()).isStoppedBySelf());
    }
}
