/*
 * Screen that fills the shared plain-title layout and sets its title to 用户授权.
 */
package com.ralnebex.userctrl;

import android.os.Bundle;
import android.widget.TextView;

import com.ralnebex.mainview.BaseActivity;
import com.ralnebex_coder.R;

/** 用户授权, opened once the licence check has passed. */
public class User_Auth_Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById below; without this layout, activity_title would not be
        // found.
        setContentView(R.layout.plain_title_view);
        initPubView();
        ((TextView) findViewById(R.id.activity_title)).setText("用户授权");
    }
}
