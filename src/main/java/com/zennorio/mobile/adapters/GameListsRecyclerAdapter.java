/*
 * Binds games to RecyclerView cards that show an image, a name and an overlay image. The overlay
 * is visible when the user's level is below the game's level and the game id is not among the
 * user's privilege games. MyUser supplies the level and the privilege string, and
 * ServerApi.splitToList breaks that string into entries. A click handler is attached at bind time
 * only if setOnItemClickLitener was called first.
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
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.entity.GameEntity;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.view.roundedimageview.RoundedImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class GameListsRecyclerAdapter extends RecyclerView.Adapter<GameListsRecyclerAdapter.ViewHolder> {
	private List<GameEntity> games_list;
	private LayoutInflater mInflater;
	private Context context;
	private FinalBitmap bitmap;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	/**
	 * Taken once from MyUser.getInstances. Its level and privilege string are read again on every
	 * bind.
	 */
	private MyUser myUser;
	/**
	 * Holds only the holder that onCreateViewHolder created most recently.
	 */
	private ViewHolder viewHolder;

	public GameListsRecyclerAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(this.context);
		this.bitmap = FinalBitmap.create(this.context);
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
		// Example: user level 3 and game level 5 with game id 12. If the privilege entries include
		// 12, the overlay is hidden; otherwise it is shown. A user at level 5 or higher never sees
		// it.
		if (myUser.getUserlevel() < games_list.get(position).getLevel()
				&& !isPrivilegeGame(games_list.get(position).getGame_id())) {
			holder.game_image_bg.setVisibility(View.VISIBLE);
		}else{
			holder.game_image_bg.setVisibility(View.GONE);
		}
		if (mOnItemClickLitener != null) {
			// The handler keeps the position from this bind. setGameList rebinds every row
			// through notifyDataSetChanged.
			holder.itemView.setOnClickListener(new GameListsClickListener(this, holder, position));
		}
	}
	
	/**
	 * The privilege string is split again on every call, so once per bound card. A null or empty
	 * string gives false, and an entry that is not a plain integer makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	private boolean isPrivilegeGame(int game_id) {
		if (myUser.getPrivilege_game() != null && !myUser.getPrivilege_game().equals("")) {
			List<String> game_list = ServerApi.splitToList(myUser
					.getPrivilege_game());
			for (int i = 0; i < game_list.size(); i++) {
				if (Integer.parseInt(game_list.get(i)) == game_id) {
					return true;
				}
			}
			return false;
		}
		return false;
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

	public void setGameList(List<GameEntity> games_list) {
		this.games_list = games_list;
		notifyDataSetChanged();
	}

	OnItemClickLitener mOnItemClickLitener;

	/**
	 * Cards bound before this call get no click handler until they are bound again, for example
	 * after setGameList.
	 */
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	public interface OnItemClickLitener {
		public void onItemClick(View view, int position);

		public void onItemLongClick(View view, int position);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(View itemView) {
			super(itemView);
			// The views are looked up once per holder, so binding only sets their content.
			this.game_image = (RoundedImageView) itemView.findViewById(R.id.game_recyclerview_itemt_image);
			this.game_name = (TextView) itemView.findViewById(R.id.game_recyclerview_itemt_name);
			this.game_image_bg = (ImageView) itemView.findViewById(R.id.game_recyclerview_itemt_image_bg);
		}

		ImageView game_image_bg;
		RoundedImageView game_image;
		TextView game_name;
	}
}
