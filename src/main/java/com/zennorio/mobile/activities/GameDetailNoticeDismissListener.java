/*
 * Dismisses GameDetailActivity's notice dialog, read from noticeDialog at click time, so the
 * listener can be built before the dialog.
 */
package com.zennorio.mobile.activities;

import android.view.View;

class GameDetailNoticeDismissListener implements View.OnClickListener {

    final GameDetailActivity activity;

    GameDetailNoticeDismissListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noticeDialog.dismiss();
    }
}
