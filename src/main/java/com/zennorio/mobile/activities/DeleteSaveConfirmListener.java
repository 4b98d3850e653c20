/*
 * Confirm button of the delete-save dialog: hands the save captured at construction to the
 * activity's save list loader for deletion, then dismisses the dialog.
 */
package com.zennorio.mobile.activities;

import android.view.View;

import com.zennorio.mobile.entity.SaveEntity;

class DeleteSaveConfirmListener implements View.OnClickListener
{

    final NewSaveActivity activity;
    private final SaveEntity entity;

    DeleteSaveConfirmListener(NewSaveActivity activity, SaveEntity entity)
    {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View view)
    {
        activity.saveListLoader.deleteSave(entity);
        activity.deleteDialog.dismiss();
    }
}
