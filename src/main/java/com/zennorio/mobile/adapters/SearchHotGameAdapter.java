/*
 * Lists hot search keywords as underlined game names, one text row per HotGameKeyWords entry. The
 * keyword list comes from a constructor or from setHotGameWords, and only the setter refreshes the
 * view.
 */
package com.zennorio.mobile.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennorio.mobile.R;
import com.zennorio.mobile.entity.HotGameKeyWords;

import java.util.List;

public class SearchHotGameAdapter extends BaseAdapter {

	private Context context;

	private int size;

	private List<HotGameKeyWords> hotGameWords;

	private SearchHotGameItemHolder holder;

	public List<HotGameKeyWords> getHotGameWords() {
		return hotGameWords;
	}

	public SearchHotGameAdapter(Context context, String[] hotSearchGames) {
		super();
		this.context = context;
		this.hotSearchGames = hotSearchGames;
	}

	public SearchHotGameAdapter(Context context) {
		super();
		this.context = context;

	}

	public SearchHotGameAdapter(Context context, List<HotGameKeyWords> hotGameWords) {
		super();
		this.context = context;
		// Stores the list without a refresh, which is enough before the adapter is attached to a
		// view.
		this.hotGameWords = hotGameWords;
	}

	private String[] hotSearchGames;

	public void setHotGameWords(List<HotGameKeyWords> hotGameWords) {
		this.hotGameWords = hotGameWords;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is never asked for a row before data
		// arrives.
		return hotGameWords != null ? hotGameWords.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the keyword entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			holder = new SearchHotGameItemHolder(this);
			convertView = View.inflate(context, R.layout.searchhotgames_layout, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.search_hot_game_name);
			convertView.setTag(holder);
		} else {
			// A recycled row reuses the holder stored in its tag.
			holder = (SearchHotGameItemHolder) convertView.getTag();
		}

		holder.nameText.setText(hotGameWords.get(position).getGamename());
		// Setting the flags clears every other paint flag, so anti-aliasing is enabled again
		// afterward.
		holder.nameText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.nameText.getPaint().setAntiAlias(true);
		return convertView;
	}

}
