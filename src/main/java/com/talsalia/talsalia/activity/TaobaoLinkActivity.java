/*
 * Shows the page named by the "link" extra in a WebView with JavaScript enabled, with a back
 * control that finishes the activity.
 */
package com.talsalia.talsalia.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talsalia.talsalia.R;

/**
 * The anchor's shop: the "link" extra in a WebView.
 */
public class TaobaoLinkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_link);
        WebView webView = (WebView) findViewById(R.id.taobao_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("link"));
        findViewById(R.id.taobao_nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
