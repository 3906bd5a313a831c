/*
 * Opens a web page inside the app, taking the title and the address from the two string extras of
 * the starting intent and showing the title in the layout's title bar.
 */
package com.ralnebex.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ralnebex.mainview.BaseActivity;
import com.ralnebex_coder.R;

/** Shows the page of the URL extra under the title extra. */
public class Plat_web_view extends BaseActivity {

    public static final String INTENT_PARAM_STRING_WEBURL = "INTENT_PARAM_STRING_WEBURL";
    public static final String INTENT_PARAM_STRING_TITLE_TXT = "INTENT_PARAM_STRING_TITLE_TXT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plat_web_view);
        initPubView();
        ((TextView) findViewById(R.id.activity_title)).setText(getIntent().getStringExtra(INTENT_PARAM_STRING_TITLE_TXT));
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(INTENT_PARAM_STRING_WEBURL));
    }
}
