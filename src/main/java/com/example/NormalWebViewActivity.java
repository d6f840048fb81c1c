/*
 * Builds a WebView in code as the whole screen, then leaves loading the extra's address to
 * TrStatic.loadWebUrl; UniWebView2Activity inherits this unchanged.
 */
package com.example;

import android.os.Bundle;
import android.webkit.WebView;

import com.example.threelibrary.DActivity;
import com.example.threelibrary.util.TrStatic;

/**
 * A web page: the "webUrl" extra, titled by "title".
 */
public class NormalWebViewActivity extends DActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        // A missing title extra passes null to setTitle.
        setTitle(getIntent().getStringExtra("title"));
        TrStatic.loadWebUrl(webView, getIntent().getStringExtra("webUrl"));
    }
}
