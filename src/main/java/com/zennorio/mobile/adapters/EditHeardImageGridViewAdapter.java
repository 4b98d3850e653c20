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
 * Grid of avatars taken from heardList. The cell at mSelector shows the select mark.
 */
public class EditHeardImageGridViewAdapter extends BaseAdapter {
	private Context mContext;
	private HeadImage heardList;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * -1 means nothing is selected, because no position equals it.
	 */
	private int mSelector = -1;

	public EditHeardImageGridViewAdapter(Context context) {
		mContext = context;
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading)
				.showImageForEmptyUri(R.drawable.loading).showImageOnFail(R.drawable.loading)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {

		// getView reads heardList with no null check. It is only called for positions below this
		// count, which is 0 while heardList is null.
		return heardList == null ? 0 : heardList.getAvatar().length;
	}

	public HeadImage getHeardList() {
		return heardList;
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
		EditHeardImageViewHolder holder;
		if (convertView == null) {
			holder = new EditHeardImageViewHolder(this);
			convertView = View.inflate(mContext,
					R.layout.layout_head_image_item_view, null);
			holder.image = (RoundedImageView) convertView
					.findViewById(R.id.edit_headimage_item_image);
			holder.select = (ImageView) convertView.findViewById(R.id.is_headimage_select);
			convertView.setTag(holder);
		} else {
			holder = (EditHeardImageViewHolder) convertView.getTag();
		}
		
		imageLoader.displayImage(heardList.getAvatar()[position],
				holder.image, options);
		// Both branches are set so that a recycled cell drops an earlier selection mark.
		if (mSelector == position) {
			holder.select.setVisibility(View.VISIBLE);
		}else{
			holder.select.setVisibility(View.GONE);
		}
		return convertView;
	}

	public void setHeardList(HeadImage heardList) {
		this.heardList = heardList;
		this.notifyDataSetChanged();
	}

	public int getmSelector() {
		return mSelector;
	}

	public void setmSelector(int mSelector) {
		// Rebinds only when the selection changes. Pass -1 to clear it.
		if (this.mSelector  != mSelector) {
			this.mSelector = mSelector;
			this.notifyDataSetChanged();
		}
	}

}
