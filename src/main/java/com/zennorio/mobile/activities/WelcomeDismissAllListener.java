package com.zennorio.mobile.activities;

import android.view.View;

class WelcomeDismissAllListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeDismissAllListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void onClick(View v) {
        // loginDialog may be null or already hidden, so it is checked. errorDialog is dismissed
        // without a check.
        if (activity.loginDialog != null && activity.loginDialog.isShowing()) {
            activity.loginDialog.dismiss();
        }
        activity.errorDialog.dismiss();
        activity.finish();
    }
}
