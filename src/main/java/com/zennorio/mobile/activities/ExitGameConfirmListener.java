/*
 * Handles the yes button of the exit confirmation. It dismisses the dialog, calls exitGame and
 * then finishes the handler's activity, which must be a GameActivity or the cast throws.
 */
package com.zennorio.mobile.activities;

import android.view.View;

import com.zennorio.mobile.GameActivity;
import com.zennorio.mobile.core.LoadingDialog;

class ExitGameConfirmListener implements View.OnClickListener {
    final  ActivityMessageHandler owner;
    private final LoadingDialog dialog;
    ExitGameConfirmListener(ActivityMessageHandler owner, LoadingDialog loadingDialog) {
        this.owner = owner;
        this.dialog = loadingDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ((GameActivity) owner.activity).exitGame();
        owner.activity.finish();
    }
}
