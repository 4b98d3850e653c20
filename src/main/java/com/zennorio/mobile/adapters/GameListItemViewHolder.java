/*
 * Holds a single nested CustomRecyclerView for one list item, linked to the GameListItemAdapter
 * given at construction time.
 */
package com.zennorio.mobile.adapters;

import com.zennorio.mobile.view.CustomRecyclerView;

    class GameListItemViewHolder {
        final GameListItemAdapter adapter;

        GameListItemViewHolder(GameListItemAdapter adapter){
            this.adapter = adapter;
        }
        CustomRecyclerView recyclerView;
    }
