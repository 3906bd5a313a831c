/*
 * Screen that fills the shared plain-title layout and sets its title to 题型统计.
 */
package com.ralnebex.view_classic;

import android.os.Bundle;
import android.widget.TextView;

import com.ralnebex.mainview.BaseActivity;
import com.ralnebex_coder.R;

/** 题型统计, opened from the pre-exam tab. */
public class Classis_TypeCount_PageMain extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById below; without this layout, activity_title would not be
        // found.
        setContentView(R.layout.plain_title_view);
        initPubView();
        ((TextView) findViewById(R.id.activity_title)).setText("题型统计");
    }
}
