package com.zennorio.mobile.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorio.mobile.R;

/**
 * Lists a fixed array of title strings. The row at index selectedPosition is highlighted with a
 * background and an arrow.
 */
public class AboutCatAdapter extends BaseAdapter {
	private Context mContext;
	private String titles[];
	private int selectedPosition;
	private boolean focus;

	public AboutCatAdapter(Context context) {
		mContext = context;
	}

	public AboutCatAdapter(Context context, String titles[]) {
		mContext = context;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		// With the one-argument constructor titles stays null, so the list is empty.
		return titles == null ? 0 : titles.length;
	}

	@Override
	public Object getItem(int arg0) {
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
		AboutCatViewHolder holder;
		if (convertView == null) {
			holder = new AboutCatViewHolder(this);
			convertView = View.inflate(mContext,
					R.layout.layout_game_cat_itemt, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.game_cat_item_catname);
			holder.arrow = (ImageView) convertView
					.findViewById(R.id.game_cat_item_jiantou);
			convertView.setTag(holder);
		} else {
			holder = (AboutCatViewHolder) convertView.getTag();
		}
		holder.name.setText(titles[position]);
		// Both branches set the background and the arrow, so a recycled row never keeps another
		// row's highlight. selectedPosition starts at 0, so the first row is highlighted until
		// setSelectedPosition is called.
		if (position == selectedPosition) {
			holder.name.setBackgroundResource(R.drawable.light_1);
			holder.arrow.setVisibility(View.VISIBLE);
		} else {
			holder.name.setBackgroundColor(Color.TRANSPARENT);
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

	public void setSelectedPosition(int selectedPosition) {
		// Notifies only on a real change, so setting the same index again does not rebind the
		// list.
		if (this.selectedPosition != selectedPosition) {
			this.selectedPosition = selectedPosition;
			notifyDataSetChanged();
		}
	}

}
