package com.zennorio.mobile.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of a cover-flow gallery: each item view comes from getCoverFlowItem.
 */
public abstract class GalleryBaseAdapter extends BaseAdapter {

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return getCoverFlowItem(position, convertView, parent);
	}

	public abstract View getCoverFlowItem(int position, View convertView, ViewGroup parent);
}
