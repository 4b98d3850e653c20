/*
 * Item click listener for SearchActivity's hot keyword list that takes the keyword at the clicked
 * position and passes its getPy() value to searchGame.
 */
package com.zennorio.mobile.activities;

import android.view.View;
import android.widget.AdapterView;

class HotKeywordItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    HotKeywordItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks do nothing until the keyword list has been set.
        if (this.activity.hotKeywords != null) {
            this.activity.searchGame(this.activity.hotKeywords.get(position).getPy());
        }

    }
}
