/*
 * Opens the detail screen for a tapped played game, passing its game id and applying the zoom
 * transition; long presses do nothing.
 */
package com.zennorio.mobile.activities;

import android.content.Intent;
import android.view.View;

import com.zennorio.mobile.R;
import com.zennorio.mobile.adapters.MyGameListsRecyclerAdapter;

class PlayedGameClickListener implements MyGameListsRecyclerAdapter.OnItemClickLitener {

    final MyGameListActivity activity;

    PlayedGameClickListener(MyGameListActivity mygamelistactivity) {
        activity = mygamelistactivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, GameDetailActivity.class);
        // The position indexes the adapter's current list; appending "" stores the id as a String
        // extra.
        intent.putExtra("game_id", activity.gameListAdapter.getGameList().get(position).getGame_id() + "");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }


}
