/*
 * Opens MainActivity on exam type 2 and checks its paper tab. The chart rows are hidden, and the
 * count chart opens its page. Eight mock-paper rows (four choice, four case) each open the right
 * question screen with the expected mode parcel. A stored period name changes the row labels but
 * not the paper names.
 */
package com.ralnebex.view_classic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralnebex.AppTestBase;
import com.ralnebex.RalneBexApplication;
import com.ralnebex.mainview.MainActivity;
import com.ralnebex.model.TestModeInfoPar;
import com.ralnebex.view_question.QuestionTest_ViewFlow;
import com.ralnebex.view_select.SelectQActivity_ViewFlow;
import com.ralnebex_coder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Fragment_MyClassicTest extends AppTestBase {

    private Activity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private TextView find(Activity a, String id) {
        // Resolves the id from its name at runtime, so ids built by joining strings, such as
        // classic_eqexam_text2, can be found.
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    @Test
    public void examTabListsPapersAndOpensThem() {
        RalneBexApplication.getSingleDBInstance(app).setExamProTypeID(2);
        Activity a = main();
        assertEquals(RalneBexApplication.getExamYearTitleByType(2), find(a, "activity_title").getText().toString());
        for (int id : new int[]{R.id.exam_classic_chart_imp, R.id.exam_classic_calcu, R.id.exam_classic_exp}) {
            assertEquals(View.GONE, a.findViewById(id).getVisibility());
        }
        a.findViewById(R.id.exam_classic_chart_count).performClick();
        assertEquals(Classis_TypeCount_PageMain.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Values 1 to 4 test classic_selexam_text1..4; 5 to 8 map to classic_eqexam_text1..4. For
        // example, i=6 gives n=2 and the row classic_eqexam_text2.
        for (int i = 1; i <= 8; i++) {
            boolean sel = i <= 4;
            int n = sel ? i : i - 4;
            String row = sel ? "classic_selexam" : "classic_eqexam";
            assertEquals("2020上半年 _考前模拟卷" + n, find(a, row + "_text" + n).getText().toString());
            ((View) find(a, row + "_text" + n).getParent()).performClick();
            Intent intent = shadowOf(a).getNextStartedActivity();
            Class<? extends Activity> screen = sel ? SelectQActivity_ViewFlow.class : QuestionTest_ViewFlow.class;
            TestModeInfoPar par = intent.getParcelableExtra(sel ? SelectQActivity_ViewFlow.MODE_KEY : QuestionTest_ViewFlow.MODE_KEY);
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            assertEquals("考前冲刺模拟卷" + n, par.getStrSimuYear());
            // Choice papers carry type and mode 20; case papers carry 26.
            assertEquals(sel ? 20 : 26, par.getTestType());
            assertEquals(sel ? 20 : 26, par.getTestMode());
            // Building the paper screen from the same intent checks that it reads its title from
            // the parcel.
            Activity paper = Robolectric.buildActivity(screen, intent).setup().get();
            assertEquals("考前冲刺模拟卷" + n, find(paper, "activity_title").getText().toString());
        }
    }

    @Test
    public void storedPeriodNameLabelsPapersButNotTheirNames() {
        RalneBexApplication.getSingleDBInstance(app).updateClassicPrevName("2021下半年");
        Activity a = main();
        // Row labels take the stored period name, but the paper name in the parcel stays
        // "考前冲刺模拟卷2".
        assertEquals("2021下半年 _考前模拟卷2", find(a, "classic_eqexam_text2").getText().toString());
        a.findViewById(R.id.classic_eqexam2).performClick();
        TestModeInfoPar par = shadowOf(a).getNextStartedActivity().getParcelableExtra(QuestionTest_ViewFlow.MODE_KEY);
        assertEquals("考前冲刺模拟卷2", par.getStrSimuYear());
    }
}
