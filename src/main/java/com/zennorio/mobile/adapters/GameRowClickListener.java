/*
 * Sends a row click on to the GameRowRecyclerAdapter's mOnItemClickLitener, using the holder and
 * position captured at construction.
 */
package com.zennorio.mobile.adapters;

import android.view.View;

class GameRowClickListener implements View.OnClickListener {
	final GameRowRecyclerAdapter adapter;
        GameRowClickListener(GameRowRecyclerAdapter adapter,GameRowRecyclerAdapter.ViewHolder holder, int position) {
        	this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        private final GameRowRecyclerAdapter.ViewHolder holder;
        private final int position;

        @Override
        public void onClick(View view) {
            // Passes the holder's itemView, not the clicked view, with the position fixed at
            // construction; a null mOnItemClickLitener throws NullPointerException here.
            adapter.mOnItemClickLitener.onItemClick(holder.itemView, position);
        }
    };
