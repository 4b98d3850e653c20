/*
 * Button listener that only dismisses the LoadingDialog it was given and leaves the activity open.
 * ActivityMessageHandler attaches it to the message dialog of case 1.
 */
package com.zennorio.mobile.activities;

import android.view.View;

import com.zennorio.mobile.core.LoadingDialog;

class DismissDialogListener implements View.OnClickListener {
    final  ActivityMessageHandler owner;
    private final LoadingDialog dialog;

    DismissDialogListener(ActivityMessageHandler owner, LoadingDialog loadingDialog) {
        this.owner = owner;
        this.dialog = loadingDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
