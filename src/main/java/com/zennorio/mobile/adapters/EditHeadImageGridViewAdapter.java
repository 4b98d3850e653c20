/*
 * Shows a grid of avatar images whose URLs come from the array in headImage, each loaded through
 * the shared ImageLoader with one fixed set of display options. setHeadImage swaps the source and
 * refreshes the whole grid. setmSelector moves the select mark and refreshes only when the index
 * really changes. mSelector starts at -1, which matches no position, so no cell is marked until a
 * selection is made.
 */
package com.zennorio.mobile.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennorio.mobile.R;
import com.zennorio.mobile.entity.HeadImage;
import com.zennorio.mobile.view.roundedimageview.RoundedImageView;

/**
 * Grid of avatars taken from headImage. The cell at mSelector shows the select mark.
 */
public class EditHeadImageGridViewAdapter extends BaseAdapter {
	private Context mContext;
	private HeadImage headImage;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private int mSelector = -1;

	public EditHeadImageGridViewAdapter(Context context) {
		mContext = context;
		// The loading drawable is shown while an image loads, for an empty URI and when loading
		// fails, and loaded images are cached both in memory and on disk.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading)
				.showImageForEmptyUri(R.drawable.loading).showImageOnFail(R.drawable.loading)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {

		// getView reads headImage with no null check. It is only called for positions below this
		// count, which is 0 while headImage is null.
		return headImage == null ? 0 : headImage.getAvatar().length;
	}

	public HeadImage getHeadImage() {
		return headImage;
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EditHeadImageViewHolder holder;
		// The holder is stored as the view's tag, so a recycled cell reuses its looked-up views
		// instead of calling findViewById again.
		if (convertView == null) {
			holder = new EditHeadImageViewHolder(this);
			convertView = View.inflate(mContext,
					R.layout.layout_head_image_item_view, null);
			holder.image = (RoundedImageView) convertView
					.findViewById(R.id.edit_headimage_item_image);
			holder.select = (ImageView) convertView.findViewById(R.id.is_headimage_select);
			convertView.setTag(holder);
		} else {
			holder = (EditHeadImageViewHolder) convertView.getTag();
		}
		
		// This runs on every bind, recycled cells included, so a cell is always pointed at the URL
		// for its current position.
		imageLoader.displayImage(headImage.getAvatar()[position],
				holder.image, options);
		// Both branches set the mark's visibility, so a recycled cell drops a mark it showed for
		// another position.
		if (mSelector == position) {
			holder.select.setVisibility(View.VISIBLE);
		}else{
			holder.select.setVisibility(View.GONE);
		}
		return convertView;
	}

	public void setHeadImage(HeadImage headImage) {
		this.headImage = headImage;
		this.notifyDataSetChanged();
	}

	public int getmSelector() {
		return mSelector;
	}

	/**
	 * The grid refreshes only on a real change, and passing -1 clears the mark from every cell.
	 */
	public void setmSelector(int mSelector) {
		if (this.mSelector  != mSelector) {
			this.mSelector = mSelector;
			this.notifyDataSetChanged();
		}
	}

}
