/*
 * Screen that fills the shared plain-title layout and sets its title to 设置.
 */
package com.ralnebex.view_plat;

import android.os.Bundle;
import android.widget.TextView;

import com.ralnebex.mainview.BaseActivity;
import com.ralnebex_coder.R;

/** 设置, opened from the settings screen. */
public class Plat_Settings_Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById below; without this layout, activity_title would not be
        // found.
        setContentView(R.layout.plain_title_view);
        initPubView();
        ((TextView) findViewById(R.id.activity_title)).setText("设置");
    }
}
