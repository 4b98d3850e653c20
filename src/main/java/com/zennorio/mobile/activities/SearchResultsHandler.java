/*
 * Receives messages for SearchGameResultsActivity by overriding dispatchMessage itself, so
 * Handler's usual dispatch to posted callbacks and handleMessage does not take place.
 */
package com.zennorio.mobile.activities;

import android.os.Handler;
import android.os.Message;

class SearchResultsHandler extends Handler {
    final SearchGameResultsActivity activity;

    SearchResultsHandler(SearchGameResultsActivity searchGameResultsActivity) {
        this.activity = searchGameResultsActivity;
    }

    @Override
    public void dispatchMessage(Message message) {
        int arg1 = message.arg1;
    }
}
