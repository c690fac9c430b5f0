/*
 * Creates one screen: the toolbar becomes the action bar, and the web view loads the page whose
 * address is held in a string resource.
 */
package com.ixdadex.busapp;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

/**
 * Shows the privacy policy page, whose address is a string resource.
 */
public class ContentWebViewActivity extends BaseLocaleAppCompactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        WebView webView = findViewById(R.id.webView);
        // The address is read through getString on each creation, so a localized copy of that
        // string resource could point each language to its own page.
        webView.loadUrl(getString(R.string.privacy_policy_url));
    }
}
