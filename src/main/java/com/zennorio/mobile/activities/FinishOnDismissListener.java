/*
 * Finishes the owning handler's activity whenever the dialog it is set on is dismissed, whether by
 * its button, a key or any other means.
 */
package com.zennorio.mobile.activities;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final ActivityMessageHandler owner;
    FinishOnDismissListener(ActivityMessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.activity.finish();
    }
}
