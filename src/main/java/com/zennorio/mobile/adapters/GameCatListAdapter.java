/*
 * Shows game categories from a CategoryEntity list, one cat_name per row, with the row at
 * selectedPosition highlighted and given an arrow. setClassifyTitles swaps the list and refreshes.
 * setSelectedPosition and setFocus notify only when their value changes. A selection therefore
 * survives a list swap as a bare index, which may point at a different category.
 */
package com.zennorio.mobile.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorio.mobile.R;
import com.zennorio.mobile.entity.CategoryEntity;

import java.util.List;

/**
 * Category list backed by mClassifyTitles. The titles array from the second constructor does not
 * feed getCount or getView.
 */
public class GameCatListAdapter extends BaseAdapter {
	private Context mContext;
	private List<CategoryEntity> mClassifyTitles;
	private String titles[];
	private int selectedPosition;
	private boolean focus;
	/**
	 * This is a field, not a local, so it holds whichever row was bound last. getView reassigns it
	 * before every use.
	 */
	GameCatViewHolder holder;

	public GameCatListAdapter(Context context) {
		mContext = context;
	}

	public GameCatListAdapter(Context context, String titles[]) {
		mContext = context;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return mClassifyTitles == null ? 0 : mClassifyTitles.size();
	}

	@Override
	public Object getItem(int arg0) {
		// This returns the position as a boxed Integer, not the CategoryEntity at that position.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new GameCatViewHolder(this);
			convertView = View.inflate(mContext,
					R.layout.layout_game_cat_itemt, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.game_cat_item_catname);
			holder.arrow = (ImageView) convertView
					.findViewById(R.id.game_cat_item_jiantou);
			convertView.setTag(holder);
		} else {
			holder = (GameCatViewHolder) convertView.getTag();
		}
		// The list is read without a guard. getCount keeps positions inside its size and returns 0
		// while the list is null.
		holder.name.setText(mClassifyTitles.get(position).getCat_name());
		// selectedPosition starts at 0. Both branches reset the background and the arrow so recycled
		// rows do not keep the highlight.
		if (position == selectedPosition) {
			holder.name.setBackgroundResource(R.drawable.light_1);
			holder.arrow.setVisibility(View.VISIBLE);
		} else {
			holder.name.setBackgroundResource(R.drawable.light_no_1);
			holder.arrow.setVisibility(View.GONE);
		}
		return convertView;
	}

	public List<CategoryEntity> getClassifyTitles() {
		return mClassifyTitles;
	}

	/**
	 * Passing null empties the list, because getCount then returns 0 and getView is not called.
	 */
	public void setClassifyTitles(List<CategoryEntity> mClassifyTitles) {
		this.mClassifyTitles = mClassifyTitles;
		notifyDataSetChanged();
	}

	public boolean isFocus() {
		return focus;
	}

	public void setFocus(boolean focus) {
		if (this.focus != focus) {
			this.focus = focus;
			notifyDataSetChanged();
		}
	}

	/**
	 * An unchanged index skips the refresh. With three categories, passing 3 or -1 leaves no row
	 * highlighted.
	 */
	public void setSelectedPosition(int selectedPosition) {
		if (this.selectedPosition != selectedPosition) {
			this.selectedPosition = selectedPosition;
			notifyDataSetChanged();
		}
	}
}
