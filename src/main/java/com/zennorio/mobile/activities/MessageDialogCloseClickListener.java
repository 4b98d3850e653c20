/*
 * Click handler that dismisses the messageDialog field of the NewSaveActivity passed in; the
 * activity itself stays open.
 */
package com.zennorio.mobile.activities;

import android.view.View;

class MessageDialogCloseClickListener implements View.OnClickListener
{

    final NewSaveActivity activity;

    MessageDialogCloseClickListener(NewSaveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.messageDialog.dismiss();
    }
}
