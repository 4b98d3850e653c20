/*
 * Item click listener for SearchActivity's result list that opens GameDetailActivity for the game
 * at the clicked position in resultAdapter's search game list.
 */
package com.zennorio.mobile.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchGameItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchGameItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, GameDetailActivity.class);
        // Concatenating "" turns the id into a String, so GameDetailActivity receives "game_id" as
        // a string extra.
        intent.putExtra("game_id", this.activity.resultAdapter.getSearch_game_list().get(position).getGame_id()+"");
        this.activity.startActivity(intent);
    }
}
