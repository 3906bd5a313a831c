/*
 * Opens the exam area. It reads the stored exam type from the shared ProblemService, titles the
 * screen with it, and adds Fragment_MyClassic to main_content.
 */
package com.ralnebex.mainview;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.TextView;

import com.ralnebex.RalneBexApplication;
import com.ralnebex.view_classic.Fragment_MyClassic;
import com.ralnebex_coder.R;

/** The exam area: the pre-exam tab, titled by the stored exam type. */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        int examType = RalneBexApplication.getSingleDBInstance(this).getExamProTypeID();
        ((TextView) findViewById(R.id.activity_title)).setText(RalneBexApplication.getExamYearTitleByType(examType));
        // On recreation the fragment manager restores the fragment it already had. Adding again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, new Fragment_MyClassic()).commit();
        }
    }
}
