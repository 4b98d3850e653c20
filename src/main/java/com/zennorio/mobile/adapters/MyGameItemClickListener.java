/*
 * Sends a click on one of the user's game rows to the adapter's mOnItemClickLitener, with the
 * holder and position stored at construction.
 */
package com.zennorio.mobile.adapters;

import android.view.View;

class MyGameItemClickListener implements View.OnClickListener {
	final MyGameListsRecyclerAdapter adapter;
        MyGameItemClickListener(MyGameListsRecyclerAdapter adapter,MyGameListsRecyclerAdapter.ViewHolder holder, int position) {
        	this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        private final MyGameListsRecyclerAdapter.ViewHolder holder;
        private final int position;

        @Override
        public void onClick(View view) {
            // Passes the row's itemView, not the clicked view, and the position fixed at
            // construction; a null mOnItemClickLitener throws NullPointerException.
            adapter.mOnItemClickLitener.onItemClick(holder.itemView, position);
        }
    };
