/*
 * Binds a horizontal row of games to RecyclerView cells that show an image, a name and an overlay
 * image. The overlay is visible whenever the user's level is below the game's level, with no
 * privilege-list exception. Clicks go through a GameRowClickListener built with this adapter, the
 * holder and the bound position. That listener is attached at bind time only if
 * setOnItemClickLitener was called beforehand.
 */
package com.zennorio.mobile.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennorio.mobile.R;
import com.zennorio.mobile.entity.GameEntity;
import com.zennorio.mobile.entity.MyUser;

import java.util.List;

public class GameRowRecyclerAdapter extends RecyclerView.Adapter<GameRowRecyclerAdapter.ViewHolder> {

	private Context context;
	private List<GameEntity> games_list;
	private LayoutInflater mInflater;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	private MyUser myUser;
	private ViewHolder viewHolder;

	public GameRowRecyclerAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(this.context);
		// The user comes from MyUser.getInstances, and its level is read again on each bind.
		myUser = MyUser.getInstances(this.context);
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading)
				.showImageForEmptyUri(R.drawable.loading).showImageOnFail(R.drawable.loading)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getItemCount() {
		return this.games_list == null ? 0 : games_list.size();
	}

	public List<GameEntity> getGameList() {
		return games_list;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder,
			int position) {
		imageLoader.displayImage(
				games_list.get(position).getPic_file(),
				holder.game_image, options);
		holder.game_name.setText(games_list.get(position).getGame_name());
		// Example: user level 2 against game level 3 shows the overlay, while level 3 against
		// level 3 hides it because the comparison is strict.
		if (myUser.getUserlevel() < games_list.get(position).getLevel()) {
			holder.game_image_bg.setVisibility(View.VISIBLE);
		}else{
			holder.game_image_bg.setVisibility(View.GONE);
		}
		if (mOnItemClickLitener != null) {
			// The handler keeps the position from this bind. setGameList rebinds all rows
			// through notifyDataSetChanged.
			holder.itemView.setOnClickListener(new GameRowClickListener(this, holder, position));
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// attachToRoot is false because RecyclerView attaches the item itself, while parent still
		// supplies the layout params.
		View view = mInflater.inflate(R.layout.game_gallery_item, parent,
				false);
		viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	/**
	 * notifyDataSetChanged rebinds every visible cell, which also rebuilds each click handler with
	 * its new position.
	 */
	public void setGameList(List<GameEntity> games_list) {
		this.games_list = games_list;
		notifyDataSetChanged();
	}

	OnItemClickLitener mOnItemClickLitener;

	/**
	 * Cells bound before this call get no click handler until they are bound again.
	 */
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	public interface OnItemClickLitener {
		public void onItemClick(View view, int position);

		public void onItemLongClick(View view, int position);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		ImageView game_image;
		TextView game_name;
		ImageView game_image_bg;

		/**
		 * The views are looked up once per holder, so binding only sets their content.
		 */
		public ViewHolder(View itemView) {
			super(itemView);
			this.game_image = (ImageView) itemView
					.findViewById(R.id.game_gallery_itemt_image);
			this.game_name = (TextView) itemView
					.findViewById(R.id.game_gallery_itemt_name);
			this.game_image_bg = (ImageView) itemView
					.findViewById(R.id.game_gallery_itemt_image_bg);
		}
	}
}
