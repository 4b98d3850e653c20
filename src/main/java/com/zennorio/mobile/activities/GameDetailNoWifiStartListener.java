/*
 * Click listener for the start choice in the no-WiFi dialog: it dismisses noWifiDialog first, then
 * calls onStartClicked on GameDetailActivity.
 */
package com.zennorio.mobile.activities;

import android.view.View;

class GameDetailNoWifiStartListener implements View.OnClickListener {

    final GameDetailActivity activity;

    GameDetailNoWifiStartListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noWifiDialog.dismiss();
        activity.onStartClicked();
    }
}
