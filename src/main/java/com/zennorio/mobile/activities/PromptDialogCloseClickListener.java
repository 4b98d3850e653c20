/*
 * Click handler that dismisses NewSaveActivity's promptDialog, read from the activity at click
 * time, while leaving the activity running.
 */
package com.zennorio.mobile.activities;

import android.view.View;

class PromptDialogCloseClickListener implements View.OnClickListener
{
    final NewSaveActivity activity;

    PromptDialogCloseClickListener(NewSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.promptDialog.dismiss();
    }
}
