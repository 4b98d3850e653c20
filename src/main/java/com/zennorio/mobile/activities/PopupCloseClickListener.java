package com.zennorio.mobile.activities;

import android.view.View;

class PopupCloseClickListener implements View.OnClickListener
{

    final NewSaveActivity activity;

    PopupCloseClickListener(NewSaveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.messageDialog.dismiss();
    }
}
