package com.zennorio.mobile.activities;

/**
 * Only keeps a WebViewActivity reference; it has no behaviour of its own.
 */
class WebViewActivityHolder {
    final WebViewActivity activity;

    WebViewActivityHolder(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }
}
