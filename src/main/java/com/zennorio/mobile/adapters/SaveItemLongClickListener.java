/*
 * Sends a long press on a save row to the adapter's mOnItemClickLitener as onItemLongClick, with
 * the holder and position captured at construction.
 */
package com.zennorio.mobile.adapters;

import android.view.View;

class SaveItemLongClickListener implements View.OnLongClickListener {
	final GameSaveListsRecyclerAdapter adapter;
        SaveItemLongClickListener(GameSaveListsRecyclerAdapter adapter,GameSaveListsRecyclerAdapter.ViewHolder holder, int position) {
        	this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        private final GameSaveListsRecyclerAdapter.ViewHolder holder;
        private final int position;

    	@Override
		public boolean onLongClick(View view) {
    		adapter.mOnItemClickLitener.onItemLongClick(holder.itemView, position);
			// Returning false leaves the long press unconsumed, so the view's ordinary click
			// listener can still fire when the finger lifts.
			return false;
		}
    };
