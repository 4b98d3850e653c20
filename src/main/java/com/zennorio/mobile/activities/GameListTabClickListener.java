/*
 * Taps on the game list tabs mark the tab selected, then load privileges for tab 0 or game history
 * for tab 1; other positions change only the selection.
 */
package com.zennorio.mobile.activities;

import android.view.View;
import android.widget.AdapterView;

class GameListTabClickListener implements AdapterView.OnItemClickListener {

    final MyGameListActivity activity;

    GameListTabClickListener(MyGameListActivity mygamelistactivity) {
        activity = mygamelistactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
        activity.catAdapter.setSelectedPosition(position);
        if (position == 0) {
            activity.loadPrivileges();
        } else if (position == 1) {
            activity.loadGameHistory();
        }
    }
}
