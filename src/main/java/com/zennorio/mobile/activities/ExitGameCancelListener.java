/*
 * Handles the no button of the exit confirmation that ActivityMessageHandler builds in case 6. It
 * dismisses that dialog and nothing else, so the game keeps running.
 */
package com.zennorio.mobile.activities;

import android.view.View;

import com.zennorio.mobile.core.LoadingDialog;

class ExitGameCancelListener implements View.OnClickListener {
    final ActivityMessageHandler owner;
    private final LoadingDialog dialog;

    ExitGameCancelListener(ActivityMessageHandler owner, LoadingDialog loadingDialog) {
        this.owner = owner;
        this.dialog = loadingDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }
}
