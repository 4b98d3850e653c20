package com.zennorio.mobile.activities;

/**
 * The object WebViewActivity adds to its pages as "DomyGame". It only keeps a WebViewActivity
 * reference and offers the page no methods.
 */
class WebJavascriptInterface {
    final WebViewActivity activity;

    WebJavascriptInterface(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }
}
