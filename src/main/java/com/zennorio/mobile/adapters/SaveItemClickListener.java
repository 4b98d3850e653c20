/*
 * Sends a click on a save row to the GameSaveListsRecyclerAdapter's mOnItemClickLitener, with the
 * holder and position captured at construction.
 */
package com.zennorio.mobile.adapters;

import android.view.View;

class SaveItemClickListener implements View.OnClickListener {
	final GameSaveListsRecyclerAdapter adapter;
        SaveItemClickListener(GameSaveListsRecyclerAdapter adapter,GameSaveListsRecyclerAdapter.ViewHolder holder, int position) {
        	this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        private final GameSaveListsRecyclerAdapter.ViewHolder holder;
        private final int position;

        @Override
        public void onClick(View view) {
            // Reports the holder's itemView, not the clicked view, with the position fixed at
            // construction; a null listener throws NullPointerException.
            adapter.mOnItemClickLitener.onItemClick(holder.itemView, position);
        }
    };
