/*
 * Screen that fills the shared plain-title layout and sets its title to 关于我们.
 */
package com.ralnebex.view_plat;

import android.os.Bundle;
import android.widget.TextView;

import com.ralnebex.mainview.BaseActivity;
import com.ralnebex_coder.R;

/** 关于我们, opened from the about screen. */
public class Plat_About_Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById below, which looks up activity_title in this layout.
        setContentView(R.layout.plain_title_view);
        initPubView();
        ((TextView) findViewById(R.id.activity_title)).setText("关于我们");
    }
}
