/*
 * Backs a gallery that seems endless. It reports Integer.MAX_VALUE items whenever games is
 * non-empty and maps each position onto the list by modulo, so the same games repeat. Item views
 * are recycled through GalleryViewHolder, images load through the shared ImageLoader, and the
 * selected item is tracked by its raw position.
 */
package com.zennorio.mobile.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennorio.mobile.R;
import com.zennorio.mobile.entity.GameEntity;

import java.util.ArrayList;
import java.util.List;

class GalleryAdapter extends BaseAdapter{
		final GalleryTestActivity activity;
		@Override
			public int getCount() {
				// Returns zero when games is null or empty, which also keeps getView from taking a
				// modulo by zero.
				return games != null && games.size() != 0 ? Integer.MAX_VALUE : 0;
			}

				@Override
			public Object getItem(int position) {
				// Returns the raw position, not a GameEntity.
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				GalleryViewHolder holder;
				// With 5 games, position 1073741823 maps to 1073741823 % 5 = 3, the fourth game.
				GameEntity entity = games.get(position%(games.size()));
				if(convertView == null){
					holder = new GalleryViewHolder(this);
					convertView = View.inflate(context,
							R.layout.game_gallery_item_gallery_test, null);

					holder.image = (ImageView) convertView
							.findViewById(R.id.game_gallery_itemt_image);
					holder.name = (TextView) convertView.findViewById(R.id.game_gallery_itemt_name);
					holder.background= (ImageView)convertView.findViewById(R.id.game_gallery_itemt_image_bg);
					convertView.setTag(holder);
				}else{
					holder = (GalleryViewHolder) convertView.getTag();
				}
				holder.name.setText(entity.getGame_name());
				// imageview显示图片
				imageLoader.displayImage(entity.getPic_file(),holder.image, displayOptions);


				// With showSelection off, no background shows, on recycled views too.
				if (showSelection) {
					// The match uses the raw position, so only that one copy of a repeated game
					// counts as selected; the starting value of -1 matches none.
					if (selectedPosition == position) {
						holder.background.setVisibility(View.GONE);
					} else {
						holder.background.setVisibility(View.VISIBLE);
					}
				} else {
					holder.background.setVisibility(View.GONE);
				}
				return convertView;
			}

			private Context context;
			private ImageLoader imageLoader;
			private DisplayImageOptions displayOptions;
			private List<GameEntity> games = new ArrayList<GameEntity>();
			int selectedPosition = -1;
			private boolean showSelection;

			public GalleryAdapter(GalleryTestActivity activity, Context context) {
				this.activity = activity;
				this.context = context;
				// All three placeholder cases use the same loading drawable. Images are cached in
				// memory and on disk and honour EXIF orientation.
				displayOptions = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.loading)
						.showImageForEmptyUri(R.drawable.loading)
						.showImageOnFail(R.drawable.loading).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
						.build();
				imageLoader = ImageLoader.getInstance();
			}

			public void setSelectedPosition(int position) {
				if (selectedPosition != position) {
					selectedPosition = position;
					notifyDataSetChanged();
				}
			}

			public void setGames(List<GameEntity> games) {
				// The list is kept by reference; passing null just makes the count zero.
				this.games = games;
				notifyDataSetChanged();
			}

			public void setShowSelection(boolean showSelection) {
				this.showSelection = showSelection;
				notifyDataSetChanged();
			}
		}
