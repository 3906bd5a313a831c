/*
 * Screen that shows the plain titled layout and puts the year string of the TestModeInfoPar passed
 * under MODE_KEY into its title; subclasses such as the case paper screen inherit this behaviour.
 */
package com.ralnebex.view_select;

import android.os.Bundle;
import android.widget.TextView;

import com.ralnebex.mainview.BaseActivity;
import com.ralnebex.model.TestModeInfoPar;
import com.ralnebex_coder.R;

/** Answering screen of a choice paper: shows the paper it is given. */
public class SelectQActivity_ViewFlow extends BaseActivity {

    public static final String MODE_KEY = "MODE_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_title_view);
        initPubView();
        // Callers must put a TestModeInfoPar under MODE_KEY, because the next line calls a method
        // on whatever comes back.
        TestModeInfoPar testModePar = getIntent().getParcelableExtra(MODE_KEY);
        ((TextView) findViewById(R.id.activity_title)).setText(testModePar.getStrSimuYear());
    }
}
