/*
 * Screen that fills the shared plain-title layout and sets its title to 考试经验.
 */
package com.ralnebex.view_classic;

import android.os.Bundle;
import android.widget.TextView;

import com.ralnebex.mainview.BaseActivity;
import com.ralnebex_coder.R;

/** 考试经验, opened from the pre-exam tab. */
public class Goods_Type_Act extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById below; without this layout, activity_title would not be
        // found.
        setContentView(R.layout.plain_title_view);
        initPubView();
        ((TextView) findViewById(R.id.activity_title)).setText("考试经验");
    }
}
