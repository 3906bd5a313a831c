package com.ralnebex.view_func;

import android.os.Bundle;
import android.widget.TextView;

import com.ralnebex.mainview.BaseActivity;
import com.ralnebex_coder.R;

/** 加油站, opened from the main menu and the settings screen. */
public class Func_Main_Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared plain title layout. Only the title text set below marks this screen.
        setContentView(R.layout.plain_title_view);
        initPubView();
        ((TextView) findViewById(R.id.activity_title)).setText("加油站");
    }
}
