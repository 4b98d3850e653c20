/*
 * Shows an array of category titles in a list. The row at selectedPosition gets the light_1
 * background and a visible arrow, and every other row gets light_no_1 and no arrow.
 * selectedPosition starts at 0, so the first row is highlighted at first. setSelectedPosition and
 * setFocus redraw the rows only when their value changes.
 */
package com.zennorio.mobile.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorio.mobile.R;

/**
 * Lists category titles. The row at selectedPosition is highlighted and shows an arrow.
 */
public class MyGameCatListAdapter extends BaseAdapter {
	private Context mContext;
	private String[] titles;
	private int selectedPosition;
	private boolean focus;
	/**
	 * A shared field that each getView call overwrites, so it holds the holder of the row bound
	 * most recently.
	 */
	CatItemHolder holder;
	
	/**
	 * Leaves titles null, so getCount reports 0.
	 */
	public MyGameCatListAdapter(Context context) {
		mContext = context;
	}


	public MyGameCatListAdapter(Context context,
			String[] titles) {
		mContext = context;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return titles != null ? titles.length : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the title.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			holder = new CatItemHolder(this);
			convertView = View.inflate(mContext,
					R.layout.layout_game_cat_itemt, null);
			holder.catName = (TextView) convertView
					.findViewById(R.id.game_cat_item_catname);
			holder.arrow = (ImageView) convertView
					.findViewById(R.id.game_cat_item_jiantou);
			convertView.setTag(holder);
		} else {
			holder = (CatItemHolder) convertView.getTag();
		}
		

		holder.catName.setText(titles[position]);
		// Both branches set the background and the arrow, so a reused view never keeps the
		// highlight from an earlier row.
		if (position == selectedPosition) {
			holder.catName.setBackgroundResource(R.drawable.light_1);
			holder.arrow.setVisibility(View.VISIBLE);
		} else {
			holder.catName.setBackgroundResource(R.drawable.light_no_1);
			holder.arrow.setVisibility(View.GONE);
			
		}
		return convertView;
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

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		// No bounds check is made, so a value outside the array highlights no row.
		if (this.selectedPosition != selectedPosition) {
			this.selectedPosition = selectedPosition;
			notifyDataSetChanged();
		}

	}
	
}
