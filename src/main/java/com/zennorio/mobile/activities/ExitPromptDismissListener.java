/*
 * Button listener for the exit prompt of case 13. dismiss also fires the FinishOnDismissListener
 * set on that dialog, so one click closes the prompt and finishes the activity.
 */
package com.zennorio.mobile.activities;

import android.view.View;

import com.zennorio.mobile.core.LoadingDialog;

class ExitPromptDismissListener implements View.OnClickListener {
    final ActivityMessageHandler owner;
    private final LoadingDialog dialog;

    ExitPromptDismissListener(ActivityMessageHandler owner, LoadingDialog loadingDialog) {
        this.owner = owner;
        this.dialog = loadingDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
