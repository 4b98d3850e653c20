/*
 * Click listener that dismisses the noWifiDialog of GameDetailActivity without starting anything,
 * leaving the activity as it was.
 */
package com.zennorio.mobile.activities;

import android.view.View;

class GameDetailNoWifiDismissListener implements View.OnClickListener {

    final GameDetailActivity activity;

    GameDetailNoWifiDismissListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noWifiDialog.dismiss();
    }
}
