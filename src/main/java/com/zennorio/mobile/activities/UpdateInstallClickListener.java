/*
 * Button handler for the update dialog: dismisses the dialog, then calls c.d with the activity and
 * the update info given at construction, in the same steps as ForcedUpdateClickListener.
 */
package com.zennorio.mobile.activities;

import android.view.View;

import com.zennorio.mobile.core.LoadingDialog;

class UpdateInstallClickListener implements android.view.View.OnClickListener
{

    final MainActivity activity;
    private final LoadingDialog dialog;
    private final com.umeng.update.p updateInfo;

    UpdateInstallClickListener(MainActivity mainactivity, LoadingDialog dialog, com.umeng.update.p updateInfo)
    {
        activity = mainactivity;
        this.dialog = dialog;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
        com.umeng.update.c.d(activity, updateInfo);
    }
}
