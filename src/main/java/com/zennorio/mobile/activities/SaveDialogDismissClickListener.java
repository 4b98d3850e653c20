/*
 * Click handler that only dismisses the LoadingDialog passed at construction, leaving the save
 * screen open.
 */
package com.zennorio.mobile.activities;

import android.view.View;

import com.zennorio.mobile.core.LoadingDialog;

class SaveDialogDismissClickListener implements View.OnClickListener
{
    final NewSaveActivity activity;
    private final LoadingDialog dialog;

    SaveDialogDismissClickListener(NewSaveActivity activity, LoadingDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
