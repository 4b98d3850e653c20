package com.zennorio.mobile.activities;

import android.view.View;
import android.widget.AdapterView;

class GameCategorySelectedListener implements AdapterView.OnItemSelectedListener {

    final GameListViewActivity activity;

    GameCategorySelectedListener(GameListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.catAdapter.setSelectedPosition(position);
        activity.onCategorySelected(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
