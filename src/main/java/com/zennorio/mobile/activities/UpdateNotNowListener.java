/*
 * Button handler that only dismisses the update dialog it was given; no update call is made.
 */
package com.zennorio.mobile.activities;

import android.view.View;

import com.zennorio.mobile.core.LoadingDialog;

class UpdateNotNowListener implements android.view.View.OnClickListener
{
    final MainActivity activity;
    private final LoadingDialog dialog;

    UpdateNotNowListener(MainActivity mainactivity, LoadingDialog dialog)
    {
        activity = mainactivity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
