/*
 * Feeds a Gallery with recommended games as an endless strip. getCount reports Integer.MAX_VALUE
 * whenever entries exist, and getView wraps each position with a modulo to pick an entry. While
 * the gallery is focused, image size steps down with distance from select. While it is unfocused,
 * every item uses the normal size. setFocused also changes the gallery spacing so that the
 * enlarged items overlap. All sizes are computed once in the constructor. Images load through the
 * Universal Image Loader, with the loading drawable shown while loading, for an empty URI and on
 * failure.
 */
package com.zennorio.mobile.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennorio.mobile.R;
import com.zennorio.mobile.core.DensityUtil;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.entity.RecommendEntity;
import com.zennorio.mobile.view.roundedimageview.RoundedImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class HotGameAdapter extends BaseAdapter {
	private Context mContext;

	private FinalBitmap mFinalBitmap;

	private Bitmap mLoading;
	private Bitmap mLoadFail;
	private RelativeLayout.LayoutParams mMaskLayoutParams;
	private Gallery mGallery;
	private List<RecommendEntity> entities;
	/**
	 * A value of -1 means nothing is selected. select is compared with raw gallery positions, not
	 * with indexes wrapped into the list.
	 */
	int select = -1;
	private boolean focused = false;
	private float density = 1;

	private DisplayImageOptions options;
	private ImageLoader imageLoader;

	public HotGameAdapter(Context context, Gallery gallery) {
		mContext = context;
		mFinalBitmap = FinalBitmap.create(context);
		density = ServerApi.getScreenScale(mContext);
		// Each size is the dp2px result of an integer resource, multiplied by the screen scale and
		// truncated. For example, 201 px at a scale of 1.5 gives 301.5, which becomes 301.
		maxwidth = (int) (DensityUtil.dp2px(mContext,
				mContext.getResources().getInteger(R.integer.recommend_max_w)) * density);
		maxheight = (int) (DensityUtil.dp2px(mContext,
				mContext.getResources().getInteger(R.integer.recommend_max_h)) * density);

		hormalheight = (int) (DensityUtil.dp2px(mContext,
				mContext.getResources().getInteger(R.integer.recommend_hormal_h)) * density);
		hormalwidth = (int) (DensityUtil.dp2px(mContext,
				mContext.getResources().getInteger(R.integer.recommend_hormal_w)) * density);

		mormalheight = (int) (DensityUtil.dp2px(mContext,
				mContext.getResources().getInteger(R.integer.recommend_mormal_h)) * density);
		mormalwidth = (int) (DensityUtil.dp2px(mContext,
				mContext.getResources().getInteger(R.integer.recommend_mormal_w)) * density);

		normalheight = (int) (DensityUtil.dp2px(mContext,
				mContext.getResources().getInteger(R.integer.recommend_normal_h)) * density);
		normalwidth = (int) (DensityUtil.dp2px(mContext,
				mContext.getResources().getInteger(R.integer.recommend_normal_w)) * density);

		mGallery = gallery;

		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.loading)
		.showImageForEmptyUri(R.drawable.loading)
		.showImageOnFail(R.drawable.loading)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.build();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		// Returning 0 for a null or empty list keeps getView from running, so the modulo there
		// never divides by zero.
		if (null == entities || entities.size() == 0) {
			return 0;
		}
		// effectively endless so the gallery can scroll in a loop
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the entity.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	int maxwidth ;
	int maxheight;
	int hormalwidth ;
	int hormalheight ;

	int mormalheight;
	int mormalwidth ;

	int normalwidth;
	int normalheight;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Wraps the raw gallery position into the list. With 4 entries, position 9 shows entry 1.
		RecommendEntity entity = entities.get(position % entities.size());
		HotGameItemHolder holder;
		if (null == convertView) {
			holder = new HotGameItemHolder(this);
			convertView = View.inflate(mContext,
					R.layout.game_gallery_item_gallery, null);
			holder.image = (RoundedImageView) convertView
					.findViewById(R.id.game_gallery_itemt_image);
			holder.imageBg = (ImageView) convertView
					.findViewById(R.id.game_gallery_itemt_image_bg);

			holder.name = (TextView) convertView
					.findViewById(R.id.game_gallery_itemt_name);

			convertView.setTag(holder);
		} else {
			holder = (HotGameItemHolder) convertView.getTag();
		}

		RelativeLayout.LayoutParams mImageParams = (RelativeLayout.LayoutParams) holder.image
				.getLayoutParams();
		holder.name.setText(entity.getTitle());

		RelativeLayout.LayoutParams mTextParams = (RelativeLayout.LayoutParams) holder.name
				.getLayoutParams();

		// The layout params object belongs to the reused view, so every field that is used has to
		// be reset on each bind.
		mImageParams.topMargin =  0;
		// With select at 10, position 10 gets the max size, 9 and 11 the hormal size, 8 and 12 the
		// mormal size, and every other position the normal size.
		if (focused) {
						// 处理每个图片的显示和偏移量
			if (select - 1 == position || select + 1 == position) {
				mImageParams.width = hormalwidth;
				mImageParams.height = hormalheight;
			
			} else if (select - 2 == position || select + 2 == position) {
				mImageParams.width = mormalwidth;
				mImageParams.height = mormalheight;
			
			} else if (select - 3 == position || select + 3 == position) {
				mImageParams.width = normalwidth;
				mImageParams.height = normalheight;
			
			} else if (select == position) {
				mImageParams.width = maxwidth;
				mImageParams.height = maxheight;
		
			} else {
				mImageParams.width = normalwidth;
				mImageParams.height = normalheight;
				
			}

		} else {
			mImageParams.width = normalwidth;
			mImageParams.height = normalheight;
		}
		

		// The overlay is hidden only for the selected item, whether or not the gallery is focused.
		if (select == position) {
			holder.imageBg.setVisibility(View.GONE);
		} else {
			holder.imageBg.setVisibility(View.VISIBLE);
		}
	
		// The title width follows the image width. image and imageBg receive the same LayoutParams
		// object, so they always have identical sizes.
		mTextParams.width = mImageParams.width;
		holder.name.setLayoutParams(mTextParams);
		holder.image.setLayoutParams(mImageParams);
		holder.imageBg.setLayoutParams(mImageParams);
		imageLoader.displayImage(entity.getPic_file(), holder.image, options);
		return convertView;
	}

	public int getSelect() {
		return select;
	}

	public void setSelect(int select) {
		if (this.select != select) {
			this.select = select;
			notifyDataSetChanged();
		}

	}

	public boolean isFocused() {
		return focused;
	}

	public void setFocused(boolean focused) {
		if (this.focused != focused) {
			this.focused = focused;
			if (focused) {
				// The spacing is a negative fifth of the largest width. A maxwidth of 300 px gives
				// -60 px of overlap, while unfocused spacing is a fixed -15.
				mGallery.setSpacing(0 - maxwidth / 5);
			} else {
				mGallery.setSpacing(-15);
			}
			this.notifyDataSetChanged();
		}
	}

	public void setmData(List<RecommendEntity> mRecommendEntity) {
		// Keeps the caller's list reference. Passing null brings getCount back to 0.
		entities = mRecommendEntity;
		this.notifyDataSetChanged();
	}

	public List<RecommendEntity> getmData() {

		return entities;
	}
}
