/*
 * Click listener that dismisses the inGameDialog of GameDetailActivity and does nothing else, so
 * the activity stays open.
 */
package com.zennorio.mobile.activities;

import android.view.View;

class GameDetailInGameDialogDismissListener implements View.OnClickListener {

    final GameDetailActivity activity;

    GameDetailInGameDialogDismissListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inGameDialog.dismiss();
    }
}
