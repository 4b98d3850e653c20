package com.zennorio.mobile.activities;

import android.view.View;

class MenuCloseClickListener implements View.OnClickListener
{
    final NewSaveActivity activity;

    MenuCloseClickListener(NewSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.promptDialog.dismiss();
    }
}
