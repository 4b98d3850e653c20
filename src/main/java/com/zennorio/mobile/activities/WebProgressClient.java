/*
 * Shows WebViewActivity's progress bar while a page loads and hides it when the WebView reports
 * 100. Any later update below 100, such as a new link starting to load, shows it again.
 */
package com.zennorio.mobile.activities;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
    final WebViewActivity activity;

    WebProgressClient(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        if (newProgress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
        } else {
            this.activity.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
