/*
 * Button listener for a WelcomeActivity dialog. It dismisses the given LoadingDialog first and
 * then finishes the welcome activity.
 */
package com.zennorio.mobile.activities;

import android.view.View;

import com.zennorio.mobile.core.LoadingDialog;

class WelcomeDismissFinishListener implements View.OnClickListener {
    final WelcomeActivity activity;
    private final LoadingDialog dialog;

    WelcomeDismissFinishListener(WelcomeActivity welcomeActivity, LoadingDialog loadingDialog) {
        this.activity=welcomeActivity;
        this.dialog=loadingDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
