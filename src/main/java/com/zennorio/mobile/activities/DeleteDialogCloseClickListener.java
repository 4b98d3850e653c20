/*
 * Closes NewSaveActivity's delete dialog without deleting anything; the save is removed only by
 * DeleteSaveConfirmListener.
 */
package com.zennorio.mobile.activities;

import android.view.View;

class DeleteDialogCloseClickListener implements View.OnClickListener
{
    final NewSaveActivity activity;

    DeleteDialogCloseClickListener(NewSaveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.deleteDialog.dismiss();
    }
}
