/*
 * A tap highlights the row in catAdapter first, then passes the same position to
 * onCategorySelected; GameCategorySelectedListener does the same when the selection moves.
 */
package com.zennorio.mobile.activities;

import android.view.View;
import android.widget.AdapterView;

class GameCategoryClickListener implements AdapterView.OnItemClickListener {

    final GameListViewActivity activity;

    GameCategoryClickListener(GameListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position,
                            long id) {
        activity.catAdapter.setSelectedPosition(position);
        activity.onCategorySelected(position);
    }
}
