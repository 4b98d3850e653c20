/*
 * Opens the game detail screen for a tapped row of the custom recycler view, passing that row's
 * game id, and ignores long clicks.
 */
package com.zennorio.mobile.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zennorio.mobile.R;
import com.zennorio.mobile.activities.GameDetailActivity;
import com.zennorio.mobile.adapters.GameRowRecyclerAdapter;

class RecyclerItemClickListener implements GameRowRecyclerAdapter.OnItemClickLitener {
    final CustomRecyclerView recyclerView;

    RecyclerItemClickListener(CustomRecyclerView cusrecyclerView) {
        this.recyclerView = cusrecyclerView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // mContext must be an Activity, since it is cast both to start the screen and to apply the
        // zoom transition.
        Intent intent = new Intent(this.recyclerView.mContext, GameDetailActivity.class);
        // position indexes gamelists directly, and the id is sent as a string extra named game_id.
        intent.putExtra("game_id", String.valueOf(this.recyclerView.gamelists.get(position).getGame_id()));
        ((Activity) this.recyclerView.mContext).startActivity(intent);
        ((Activity) this.recyclerView.mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
