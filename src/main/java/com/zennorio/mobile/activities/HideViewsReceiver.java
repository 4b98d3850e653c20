/*
 * Broadcast receiver tied to a PicActivity that hides its left arrow, right arrow and flag layout
 * when the intent carries a true "ishiend" extra.
 */
package com.zennorio.mobile.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class HideViewsReceiver extends BroadcastReceiver {
    final PicActivity activity;

    HideViewsReceiver(PicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as false, so the views stay as they are.
        if (intent.getBooleanExtra("ishiend", false)) {
            activity.leftArrow.setVisibility(View.GONE);
            activity.rightArrow.setVisibility(View.GONE);
            activity.flagLayout.setVisibility(View.GONE);
        }

    }
}
