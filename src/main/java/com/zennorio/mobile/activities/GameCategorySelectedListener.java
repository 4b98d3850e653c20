/*
 * Does for selection changes what GameCategoryClickListener does for taps: highlight the row in
 * catAdapter, then call onCategorySelected with its position.
 */
package com.zennorio.mobile.activities;

import android.view.View;
import android.widget.AdapterView;

class GameCategorySelectedListener implements AdapterView.OnItemSelectedListener {

    final GameListViewActivity activity;

    GameCategorySelectedListener(GameListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        activity.catAdapter.setSelectedPosition(arg2);
        activity.onCategorySelected(arg2);
    }

    /**
     * Losing the selection calls nothing, so the last highlighted category stays.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
