/*
 * Shows FAQ categories from a list of FaqContentTitle entries, one cat_name per row, with the row
 * at selectedPosition highlighted and given an arrow. setmFaqTitles replaces the list and
 * refreshes. setSelectedPosition and setFocus refresh only when their value changes. getView
 * indexes the list directly and relies on getCount to keep positions inside its size.
 */
package com.zennorio.mobile.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorio.mobile.R;
import com.zennorio.mobile.entity.FaqContentTitle;

import java.util.List;

/**
 * Rows come from mFaqTitles, not from the titles array. Until setFaqTitles is called the list is
 * empty.
 */
public class FaqCatListAdapter extends BaseAdapter {

	private Context mContext;
	private String titles[];
	private List<FaqContentTitle> mFaqTitles;
	private int selectedPosition;
	private boolean focus;

	public FaqCatListAdapter(Context context) {
		mContext = context;
	}

	public FaqCatListAdapter(Context context, String titles[]) {
		mContext = context;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return mFaqTitles == null ? 0 : mFaqTitles.size();
	}

	@Override
	public Object getItem(int arg0) {
		// This returns the position itself as a boxed Integer, not the FaqContentTitle at that
		// position.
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
		FaqCatViewHolder holder;
		// A new row is inflated only when there is no view to recycle, and its holder is kept in
		// the tag for later reuse.
		if (convertView == null) {
			holder = new FaqCatViewHolder(this);
			convertView = View.inflate(mContext,
					R.layout.layout_game_cat_itemt, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.game_cat_item_catname);
			holder.arrow = (ImageView) convertView
					.findViewById(R.id.game_cat_item_jiantou);
			convertView.setTag(holder);
		} else {
			holder = (FaqCatViewHolder) convertView.getTag();
		}
		// get(position) stays in range because getCount caps positions at the list size, and the
		// count is 0 while the list is null.
		holder.name.setText(mFaqTitles.get(position).getCat_name());
		// selectedPosition defaults to 0, so the first row starts highlighted. Other rows get light_no_1
		// explicitly so that recycled rows lose the highlight.
		if (position == selectedPosition) {
			holder.name.setBackgroundResource(R.drawable.light_1);
			holder.arrow.setVisibility(View.VISIBLE);
		} else {
			holder.name.setBackgroundResource(R.drawable.light_no_1);
			holder.arrow.setVisibility(View.GONE);
		}
		return convertView;
	}

	public List<FaqContentTitle> getmFaqTitles() {
		return mFaqTitles;
	}

	/**
	 * The list is kept by reference, so changes made to it later appear only after another
	 * notifyDataSetChanged.
	 */
	public void setmFaqTitles(List<FaqContentTitle> mFaqTitles) {
		this.mFaqTitles = mFaqTitles;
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
	 * Any int is accepted: an index outside the list highlights no row, and repeating the current
	 * index skips the refresh.
	 */
	public void setSelectedPosition(int selectedPosition) {
		if (this.selectedPosition != selectedPosition) {
			this.selectedPosition = selectedPosition;
			notifyDataSetChanged();
		}
	}
}
