package com.zennorio.mobile.activities;

import android.view.View;
import android.widget.AdapterView;

/**
 * Same loading as GameListTabClickListener, but triggered by selection changes instead of clicks.
 */
class GameListTabSelectListener implements AdapterView.OnItemSelectedListener {

    final MyGameListActivity activity;

    GameListTabSelectListener(MyGameListActivity mygamelistactivity) {
        activity = mygamelistactivity;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        activity.catAdapter.setSelectedPosition(i);
        if (i == 0) {
            activity.loadPrivileges();
        } else if (i == 1) {
            activity.loadGameHistory();
        }
    }

    @Override
    public void onNothingSelected(AdapterView adapterview) {
    }
}
