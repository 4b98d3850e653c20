/*
 * Click handler tied to a SaveCheckCallback and a LoadingDialog; each click dismisses that dialog
 * and has no other effect.
 */
package com.zennorio.mobile.activities;

import android.view.View;

import com.zennorio.mobile.core.LoadingDialog;

class SaveCheckDialogDismissListener implements View.OnClickListener {

    final SaveCheckCallback outer;
    private final LoadingDialog dialog;

    SaveCheckDialogDismissListener(SaveCheckCallback outer, LoadingDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
