/*
 * Pages through a fixed list of prebuilt views, one view per page, so page count and content come
 * straight from the list given to the constructor.
 */
package com.zennorio.mobile.adapters;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class WelcomeViewPagerAdapter extends PagerAdapter {
	private List<View> mList;
	
	public WelcomeViewPagerAdapter(List<View> mList) {
		this.mList = mList;
	}

	/**
	 * Removes the list's view at this position from the pager; the list itself is left unchanged.
	 */
	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView(mList.get(position));
	}

	@Override
	public int getCount() {
		return this.mList.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// The default returns POSITION_UNCHANGED, so notifyDataSetChanged does not rebuild pages
		// already shown.
		return super.getItemPosition(object);
	}

	/**
	 * Adds the view and returns that same object, which lets isViewFromObject match pages by
	 * identity.
	 */
	@Override
	public Object instantiateItem(View view, int position) {
		((ViewPager) view).addView(mList.get(position));
		return mList.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
