package com.zennorio.mobile.activities;

import android.view.View;
import android.widget.AdapterView;

class GameListTabClickListener implements AdapterView.OnItemClickListener {

    final MyGameListActivity activity;

    GameListTabClickListener(MyGameListActivity mygamelistactivity) {
        activity = mygamelistactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        activity.catAdapter.setSelectedPosition(i);
        // Index 0 loads privilege games and 1 loads history; any other index only moves the
        // highlight.
        if (i == 0) {
            activity.loadPrivileges();
        } else if (i == 1) {
            activity.loadGameHistory();
        }
    }
}
