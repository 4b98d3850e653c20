package com.zennorio.mobile.adapters;

import android.view.View;

class GameListsNewClickListener implements View.OnClickListener {
	final GameListsRecyclerAdapter_new adapter;
        /**
         * Position is captured at construction, so a click reports the position bound then.
         */
        GameListsNewClickListener(GameListsRecyclerAdapter_new adapter,GameListsRecyclerAdapter_new.ViewHolder holder, int position) {
        	this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        private final GameListsRecyclerAdapter_new.ViewHolder holder;
        private final int position;

        @Override
        public void onClick(View view) {
            // The adapter's listener must be set before any click arrives.
            adapter.mOnItemClickLitener.onItemClick(holder.itemView, position);
        }
    };
