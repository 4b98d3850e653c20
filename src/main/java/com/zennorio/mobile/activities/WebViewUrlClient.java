/*
 * Keeps link navigation inside the same WebView. Each requested URL is loaded into it, and true is
 * returned so the default handling is skipped.
 */
package com.zennorio.mobile.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewUrlClient(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
