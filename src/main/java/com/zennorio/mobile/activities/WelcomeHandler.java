/*
 * Drives the welcome screen from messages tagged in arg1. The server check result leads either to
 * the login check or to a no-network dialog, one tag opens the login dialog, and another sends the
 * user to server selection or to MainActivity. On the MainActivity route it may also upload stored
 * stay times and report a saved error log, and both routes then finish the welcome activity with a
 * zoom transition.
 */
package com.zennorio.mobile.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zennorio.mobile.R;
import com.zennorio.mobile.core.ErrorLogReporter;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.core.StringUtil;

class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity welcomeActivity) {

        this.activity = welcomeActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.arg1) {
            case 13091:
                // arg2 comes from ServerCheckRunnable, with 1 for reachable and 2 for unreachable.
                // Other values do nothing.
                switch (message.arg2) {
                    case 1:
                        this.activity.checkLoginAndProceed();
                        return;
                    case 2:
                        this.activity.showNoNetworkDialog();
                        return;
                    default:
                        return;
                }
            case 13141:
                this.activity.showLoginDialog();
                break;
            case 17459:
                // When isOnceLogin is false, the user goes to NewSelectServersActivity and neither
                // upload is started.
                if (!WelcomeActivity.user.isOnceLogin()) {
                    Intent intent2 = new Intent(activity, NewSelectServersActivity.class);
                    activity.startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent2);
                    String pageInfo = activity.preferences.getString("show_time_pages_info", "");
                    String pages = activity.preferences.getString("show_time_pages", "");
                    // The upload starts if either stay time key holds text and is_sending is not
                    // set. For example, empty pages with non-empty pageInfo still upload.
                    if ((!pages.isEmpty() || !pageInfo.isEmpty()) && !activity.preferences.getBoolean("is_sending", false)) {
                        ServerApi.uploadStayTimes(this.activity, false);
                    }
                    if (!StringUtil.isEmpty(this.activity.preferences.getString("error_log_file_name", ""))) {
                        new ErrorLogReporter(this.activity);
                    }
                }
                // Both routes finish the welcome activity. Unlisted arg1 values fall through and
                // do nothing.
                this.activity.finish();
                this.activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                return;
        }
    }
}
