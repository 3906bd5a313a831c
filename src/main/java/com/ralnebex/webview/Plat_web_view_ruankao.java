/*
 * Screen that shows only the plain titled layout with the fixed title 软考资讯, reading no intent
 * extras and setting no other content.
 */
package com.ralnebex.webview;

import android.os.Bundle;
import android.widget.TextView;

import com.ralnebex.mainview.BaseActivity;
import com.ralnebex_coder.R;

/** 软考资讯, opened from the settings screen. */
public class Plat_web_view_ruankao extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_title_view);
        initPubView();
        ((TextView) findViewById(R.id.activity_title)).setText("软考资讯");
    }
}
