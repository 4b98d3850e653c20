package com.zennorio.mobile.activities;

import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.ResultCallback;

/**
 * Logs the reply to the report of a region's speed test.
 */
class NetTestReportCallback implements ResultCallback {
    final NewSelectServerActivity activity;

    NetTestReportCallback(NewSelectServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        Logger.log("nettest report: " + result);
    }
}
