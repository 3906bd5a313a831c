/*
 * Screen that fills the shared plain-title layout and sets its title to 致谢.
 */
package com.ralnebex.view_plat;

import android.os.Bundle;
import android.widget.TextView;

import com.ralnebex.mainview.BaseActivity;
import com.ralnebex_coder.R;

/** 致谢, opened from the about screen. */
public class Plat_Thank_TextAnimActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById below; without this layout, activity_title would not be
        // found.
        setContentView(R.layout.plain_title_view);
        initPubView();
        ((TextView) findViewById(R.id.activity_title)).setText("致谢");
    }
}
