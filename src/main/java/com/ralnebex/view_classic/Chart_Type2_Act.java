/*
 * Screen that fills the shared plain-title layout and sets its title to 图表题.
 */
package com.ralnebex.view_classic;

import android.os.Bundle;
import android.widget.TextView;

import com.ralnebex.mainview.BaseActivity;
import com.ralnebex_coder.R;

/** 图表题, opened from the pre-exam tab. */
public class Chart_Type2_Act extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById below, which looks up activity_title in this layout.
        setContentView(R.layout.plain_title_view);
        initPubView();
        ((TextView) findViewById(R.id.activity_title)).setText("图表题");
    }
}
