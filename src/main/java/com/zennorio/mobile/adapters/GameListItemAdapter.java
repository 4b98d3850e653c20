package com.zennorio.mobile.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zennorio.mobile.R;
import com.zennorio.mobile.entity.GameEntity;
import com.zennorio.mobile.view.CustomRecyclerView;

import java.util.List;

public class GameListItemAdapter extends BaseAdapter {
	private Context context;
	private List<List<GameEntity>> allGameEntities;
	private int selectPosition;
	private RecyclerView recyclerview;
	private LinearLayoutManager linearLayoutManager;
	private GameRowRecyclerAdapter gameAdapter;

	public GameListItemAdapter(Context context) {
		this.context = context;
	}

	public List<List<GameEntity>> getAllGameEntities() {
		return allGameEntities;
	}

	@Override
	public int getCount() {
		// This counts rows, meaning inner lists, not games: two inner lists of five games each
		// give a count of 2.
		return allGameEntities == null ? 0 : allGameEntities.size();
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * Returns the index last passed to setSelect_postion, which is 0 until that method is called.
	 */
	public int getSelect_postion() {
		return selectPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GameListItemViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.layout_gamelist_item_1, null);
			holder = new GameListItemViewHolder(this);
			// Each row holds a horizontal CustomRecyclerView, found once and then kept in the
			// holder.
			holder.recyclerView = (CustomRecyclerView) convertView
					.findViewById(R.id.gamelist_recyclerview_horizontal_1);
			convertView.setTag(holder);
		} else {
			holder = (GameListItemViewHolder) convertView.getTag();
		}
		// Every row, recycled views included, gets its own list pushed.
		holder.recyclerView.setGamelists(allGameEntities.get(position));
		return convertView;
	}

	/**
	 * Each inner list is handed as it is to its row's CustomRecyclerView when that row binds.
	 */
	public void setAllGameEntities(List<List<GameEntity>> allGameEntities) {
		this.allGameEntities = allGameEntities;
		this.notifyDataSetChanged();
	}

	/**
	 * Notifies even when the index is unchanged, unlike setSelectedPosition in the category adapters.
	 */
	public void setSelect_postion(int selectPosition) {
		this.selectPosition = selectPosition;
		this.notifyDataSetChanged();
	}

}
