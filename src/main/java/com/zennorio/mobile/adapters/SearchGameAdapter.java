/*
 * Shows search results as a list of underlined game names, one text row per GameEntity. The result
 * list is held by reference through setSearch_game_list. clear empties that same list in place and
 * then refreshes.
 */
package com.zennorio.mobile.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennorio.mobile.R;
import com.zennorio.mobile.entity.GameEntity;

import java.util.List;

public class SearchGameAdapter extends BaseAdapter {
	/**
	 * Reassigned on every getView call; each row's own holder lives in its view's tag.
	 */
	private SearchGameItemHolder holder;
	private List<GameEntity> search_game_list;
	private Context context;
	
	



	public SearchGameAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return search_game_list != null ? search_game_list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the GameEntity. Read getSearch_game_list for the data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			holder = new SearchGameItemHolder(this);
			convertView = View.inflate(context, R.layout.searchhotgames_layout, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.search_hot_game_name);
			convertView.setTag(holder);
		} else {
			holder = (SearchGameItemHolder) convertView.getTag();
		}
		holder.nameText.setText(search_game_list.get(position).getGame_name());
		// setFlags replaces all paint flags with the underline flag, so anti-aliasing must be
		// turned back on in the next step.
		holder.nameText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.nameText.getPaint().setAntiAlias(true);
		return convertView;
	}

	/**
	 * Empties the caller's own list object, since the adapter holds it by reference. A null or
	 * already-empty list skips the refresh.
	 */
	public void clear() {
		if (search_game_list != null && search_game_list.size() > 0) {
			search_game_list.clear();
			notifyDataSetChanged();
		}
	}

	public List<GameEntity> getSearch_game_list() {
		return search_game_list;
	}

	public void setSearch_game_list(List<GameEntity> search_game_list) {
		this.search_game_list = search_game_list;
		notifyDataSetChanged();
	}

}
