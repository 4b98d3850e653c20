/*
 * Backs a ViewPager with picture pages that are all inflated up front in the constructor. There is
 * one page per entry in a list of picture entities, or one per screenshot of a single entity. Only
 * the first page shows a play button, wired to a click listener. instantiateItem and destroyItem
 * just add and remove the stored views, which also serve as the page keys.
 */
package com.zennorio.mobile.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zennorio.mobile.R;
import com.zennorio.mobile.entity.GameDetailPicEntity;

import java.util.ArrayList;
import java.util.List;

public class PicPagerAdapter extends PagerAdapter {

	private int[] pics;
	Context mContext;
	private List<GameDetailPicEntity> mPics;
	private List<View> mViews;
	private GameDetailPicEntity newPic;

	public PicPagerAdapter(Context context, List<GameDetailPicEntity> pics) {
		mPics = pics;
		mContext = context;
		mViews = new ArrayList<View>();
		for (int i = 0; i < mPics.size(); i++) {
			View view = View.inflate(mContext, R.layout.layout_pic, null);
			if (i == 0)
			{
				view.findViewById(R.id.player_button).setVisibility(View.VISIBLE);
				view.findViewById(R.id.player_button).setOnClickListener(new PicListPlayListener(this));
			}
			mViews.add(view);
		}

	}

	public PicPagerAdapter(Context context, GameDetailPicEntity pic) {
		newPic = pic;
		mContext = context;
		mViews = new ArrayList<View>();
		// getScreenshot() must not return null, and its length sets the page count.
		for (int i = 0; i < newPic.getScreenshot().length; i++) {
			View view = View.inflate(mContext, R.layout.layout_pic, null);
			if (i == 0)
			{
				view.findViewById(R.id.player_button).setVisibility(View.VISIBLE);
				view.findViewById(R.id.player_button).setOnClickListener(new PicDetailPlayListener(this,pic));
			}
			mViews.add(view);
		}
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		ViewPager viewpager = (ViewPager) container;
		// Removes the stored view for this position, which is the same object instantiateItem
		// added.
		viewpager.removeView(mViews.get(position));

	}

	@Override
	public int getCount() {
		return mViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Works because instantiateItem returns the page view itself as the key.
		return view == object;
	}

	public List<View> getmViews() {
		return mViews;
	}

	public void setmViews(List<View> mViews) {
		// Replacing the list does not notify the pager. Call notifyDataSetChanged for the new
		// count to take effect.
		this.mViews = mViews;
	}

	@Override
	public int getItemPosition(Object object) {
		// Keeps the default POSITION_UNCHANGED, so existing pages are not recreated on
		// notifyDataSetChanged.
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ViewPager viewpage = (ViewPager) container;
		viewpage.addView(mViews.get(position));

		return mViews.get(position);
	}

}
