/*
 * Button listener for the message dialog of case 2. It dismisses the dialog and then finishes the
 * handler's activity, so the screen closes only after the user acknowledges the message.
 */
package com.zennorio.mobile.activities;

import android.view.View;

import com.zennorio.mobile.core.LoadingDialog;

class MessageDialogFinishListener implements View.OnClickListener {
    final ActivityMessageHandler owner;
    private final LoadingDialog dialog;

    MessageDialogFinishListener(ActivityMessageHandler owner, LoadingDialog loadingDialog) {
        this.owner = owner;
        this.dialog = loadingDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.activity.finish();
    }
}
