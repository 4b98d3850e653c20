/*
 * Opens GameDetailActivity for a tapped search result with a zoom transition. A long press does
 * nothing.
 */
package com.zennorio.mobile.activities;

import android.content.Intent;
import android.view.View;

import com.zennorio.mobile.R;
import com.zennorio.mobile.adapters.GameListsRecyclerAdapter;

class SearchResultClickListener implements GameListsRecyclerAdapter.OnItemClickLitener {
    final SearchGameResultsActivity activity;

    SearchResultClickListener(SearchGameResultsActivity searchGameResultsActivity) {
        this.activity = searchGameResultsActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this.activity, GameDetailActivity.class);
        // position indexes the adapter's current list. game_id is sent as a String built by
        // concatenation, so an id of 42 becomes "42".
        intent.putExtra("game_id", "" + this.activity.adapter.getGameList().get(position).getGame_id());
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
