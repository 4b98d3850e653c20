package com.zennorio.mobile.activities;

/**
 * Only keeps a WebViewActivity reference; it has no behaviour of its own.
 */
class WebJavascriptInterface {
    final WebViewActivity activity;

    WebJavascriptInterface(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }
}
