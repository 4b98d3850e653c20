package com.zennorio.mobile.activities;

import android.view.View;

class SaveDialogCloseClickListener implements View.OnClickListener
{
    final NewSaveActivity activity;

    SaveDialogCloseClickListener(NewSaveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.deleteDialog.dismiss();
    }
}
