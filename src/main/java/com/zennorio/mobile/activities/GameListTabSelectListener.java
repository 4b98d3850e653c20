/*
 * Item selection on the game list tabs runs the same steps as GameListTabClickListener's tap
 * handling: mark the tab, then load privileges at position 0 or history at position 1.
 */
package com.zennorio.mobile.activities;

import android.view.View;
import android.widget.AdapterView;

class GameListTabSelectListener implements AdapterView.OnItemSelectedListener {

    final MyGameListActivity activity;

    GameListTabSelectListener(MyGameListActivity mygamelistactivity) {
        activity = mygamelistactivity;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int position, long id) {
        activity.catAdapter.setSelectedPosition(position);
        if (position == 0) {
            activity.loadPrivileges();
        } else if (position == 1) {
            activity.loadGameHistory();
        }
    }

    @Override
    public void onNothingSelected(AdapterView adapterview) {
    }
}
