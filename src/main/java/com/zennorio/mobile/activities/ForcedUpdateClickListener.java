/*
 * Click handler for an update dialog's button that dismisses the dialog and passes the activity
 * and the update info it was built with to c.d in the update package.
 */
package com.zennorio.mobile.activities;

import android.view.View;

import com.zennorio.mobile.core.LoadingDialog;

class ForcedUpdateClickListener implements android.view.View.OnClickListener
{

    final MainActivity activity;
    private final LoadingDialog dialog;
    private final com.umeng.update.p updateInfo;

    ForcedUpdateClickListener(MainActivity activity, LoadingDialog dialog, com.umeng.update.p updateInfo)
    {
        this.activity = activity;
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
