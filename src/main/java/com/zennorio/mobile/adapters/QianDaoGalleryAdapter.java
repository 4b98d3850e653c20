/*
 * Supplies a gallery's views from nextGameList. getCount reports Integer.MAX_VALUE for any
 * non-empty list, and getView folds each position back onto the list with a modulo, so the gallery
 * can keep scrolling without reaching an end. setNextGameList and setSelect both call
 * notifyDataSetChanged so the gallery rebinds its visible cells.
 */
package com.zennorio.mobile.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennorio.mobile.R;
import com.zennorio.mobile.entity.SignGameEntity;

import java.util.List;

/**
 * Endless gallery of SignGameEntity items. Positions wrap onto nextGameList.
 */
public class QianDaoGalleryAdapter extends BaseAdapter {

	private List<SignGameEntity> nextGameList;
	private Context mContext;
	/**
	 * Starts at -1, a value no position takes; setSelect compares against it to decide whether to
	 * notify.
	 */
	private int select = -1;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;

	public QianDaoGalleryAdapter(Context cContext) {
		mContext = cContext;
		// The loading drawable stands in while an image loads, for an empty URI and on failure;
		// images are cached in memory and on disk.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading).showImageForEmptyUri(R.drawable.loading).showImageOnFail(R.drawable.loading).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		// Any non-empty list reports Integer.MAX_VALUE; null or empty reports 0, so getView never
		// takes position % 0.
		return nextGameList != null && nextGameList.size() > 0 ? Integer.MAX_VALUE : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw position, not the entity.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<SignGameEntity> getNextGameList() {
		return nextGameList;
	}

	public int getSelect() {
		return select;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QianDaoItemHolder holder = null;
		// Example: with 3 games, position 7 shows game 1 (7 % 3).
		SignGameEntity entity = nextGameList.get(position % nextGameList.size());
		if (null == convertView) {
			holder = new QianDaoItemHolder(this);
			// Inflation and view lookups happen only for a new cell; recycled cells reuse the
			// holder stored in their tag.
			convertView = View.inflate(mContext, R.layout.layout_qiandao_item_gallery, null);
			holder.gameImage = ((ImageView) convertView.findViewById(R.id.game_gallery_itemt_image));
			holder.gameName = ((TextView) convertView.findViewById(R.id.game_gallery_itemt_name));
			convertView.setTag(holder);

		} else {
			holder = (QianDaoItemHolder) convertView.getTag();
		}

		holder.gameName.setText(entity.getGame_name());
		imageLoader.displayImage(entity.getPic_file(), holder.gameImage, options);

		return convertView;
	}

	/**
	 * A null or empty list makes getCount return 0, so getView is not called and no modulo by zero
	 * happens.
	 */
	public void setNextGameList(List<SignGameEntity> nextGameList) {
		this.nextGameList = nextGameList;
		notifyDataSetChanged();
	}

	public void setSelect(int select) {
		// Redraws only when the selection actually changes.
		if (this.select != select) {
			this.select = select;
			notifyDataSetChanged();
		}
	}
}
