/*
 * Close button of the save screen: dismisses whichever of the delete, prompt and tip dialogs are
 * non-null and showing, then finishes the activity.
 */
package com.zennorio.mobile.activities;

import android.view.View;

class SaveCloseClickListener implements android.view.View.OnClickListener
{
    final NewSaveActivity activity;

    SaveCloseClickListener(NewSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.deleteDialog != null && activity.deleteDialog.isShowing()){
            activity.deleteDialog.dismiss();
        }
        if (activity.promptDialog != null && activity.promptDialog.isShowing())
        {
            activity.promptDialog.dismiss();
        }
        if(activity.tipDialog != null && activity.tipDialog.isShowing()){
            activity.tipDialog.dismiss();
        }
        // Dialogs are dismissed first so none is left attached to a finishing activity.
        activity.finish();
    }
}
