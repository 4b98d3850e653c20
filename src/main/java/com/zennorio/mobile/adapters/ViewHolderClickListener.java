package com.zennorio.mobile.adapters;

import android.view.View;

class ViewHolderClickListener implements View.OnClickListener {
			final GameServersListsRecyclerAdapter.ViewHolder holder;
			ViewHolderClickListener(GameServersListsRecyclerAdapter.ViewHolder holder){
				this.holder = holder;
			}
			@Override
			public void onClick(View v) {
				// Reads position at click time, so the holder's latest value is reported.
				holder.adapter.mOnItemClickLitener.onItemClick(v, holder.position);
		    }
}
