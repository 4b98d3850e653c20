/*
 * Sends a row click on to the adapter's mOnItemClickLitener, using the holder and position
 * captured when the listener was built.
 */
package com.zennorio.mobile.adapters;

import android.view.View;

class GameListsClickListener implements View.OnClickListener {
	final GameListsRecyclerAdapter adapter;
        GameListsClickListener(GameListsRecyclerAdapter adapter,GameListsRecyclerAdapter.ViewHolder holder, int position) {
        	this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        private final GameListsRecyclerAdapter.ViewHolder holder;
        private final int position;

        @Override
        public void onClick(View view) {
            // Reports the holder's itemView, not the clicked view, and the position fixed at
            // construction; a null mOnItemClickLitener makes this throw NullPointerException.
            adapter.mOnItemClickLitener.onItemClick(holder.itemView, position);
        }
    };
