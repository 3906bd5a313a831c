/*
 * Screen that fills the shared plain-title layout and sets its title to 分享.
 */
package com.ralnebex.view_plat;

import android.os.Bundle;
import android.widget.TextView;

import com.ralnebex.mainview.BaseActivity;
import com.ralnebex_coder.R;

/** 分享, opened from the settings and about screens. */
public class Plat_ShareActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById below, which looks up activity_title in this layout.
        setContentView(R.layout.plain_title_view);
        initPubView();
        ((TextView) findViewById(R.id.activity_title)).setText("分享");
    }
}
