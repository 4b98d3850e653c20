package com.zennorio.mobile.activities;

import android.view.View;

class WelcomeDismissAllListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeDismissAllListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void onClick(View v) {
        // loadingDialog may be null or already hidden, so it is checked. errorDialog is dismissed
        // without a check.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.errorDialog.dismiss();
        activity.finish();
    }
}
