/*
 * Opens GameDetailActivity for the tapped game in the recycler list of GameListViewActivity,
 * passing the game's id, and ignores long presses.
 */
package com.zennorio.mobile.activities;

import android.content.Intent;
import android.view.View;

import com.zennorio.mobile.R;
import com.zennorio.mobile.adapters.GameListsRecyclerAdapter.OnItemClickLitener;

class GameListRecyclerClickListener implements OnItemClickLitener {

    final GameListViewActivity activity;

    GameListRecyclerClickListener(GameListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, GameDetailActivity.class);
        // position indexes the adapter's current list, and appending an empty string turns game_id
        // into a String extra.
        intent.putExtra("game_id",
                activity.gamesAdapter.getGameList().get(position).getGame_id() + "");
        activity.startActivity(intent);
        // This is called right after startActivity so that the zoom animations apply to this
        // transition.
        activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }
}
