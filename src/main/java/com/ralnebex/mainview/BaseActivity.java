package com.ralnebex.mainview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ralnebex.RalneBexApplication;
import com.ralnebex_coder.R;

/** Screens that register in the application's activity list while they live. */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered after super.onCreate and removed in onDestroy before super, so the list holds
        // only screens that are alive.
        super.onCreate(savedInstanceState);
        ((RalneBexApplication) getApplication()).addActivity(this);
    }

    /** Wires the shared title bar: its back arrow closes the screen. */
    protected void initPubView() {
        // Call after setContentView with a layout holding title_back, or findViewById returns null
        // and this throws.
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        ((RalneBexApplication) getApplication()).removeActivity(this);
        super.onDestroy();
    }
}
