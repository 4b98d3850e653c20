/*
 * Shows games as image-and-name cells from games_list. Each picture is loaded by a FinalBitmap
 * that is created from the context once per adapter. setGameList replaces the list and refreshes
 * the cells.
 */
package com.zennorio.mobile.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorio.mobile.R;
import com.zennorio.mobile.entity.GameEntity;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class GameGalleryItemAdapter extends BaseAdapter{
	private Context ctx;
	private List<GameEntity> games_list;
	private FinalBitmap bitmap;

	public GameGalleryItemAdapter(Context ctx) {
		this.ctx = ctx;
		this.bitmap = FinalBitmap.create(this.ctx);
	}
	@Override
	public int getCount() {
		return games_list==null?0:games_list.size();
	}

	@Override
	public Object getItem(int arg0) {
		// This returns the position as a boxed Integer, not the GameEntity at that position.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GameGalleryViewHolder holder;
		// The holder is stored as the view's tag, so recycled cells skip the view lookups.
		if(convertView==null){
			convertView = View.inflate(ctx, R.layout.game_gallery_item, null);
			holder = new GameGalleryViewHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.game_gallery_itemt_image);
			holder.name = (TextView) convertView.findViewById(R.id.game_gallery_itemt_name);
			convertView.setTag(holder);
		}else{
			holder = (GameGalleryViewHolder) convertView.getTag();
		}
		if(games_list!=null){
			// display runs on every bind, so a recycled cell is pointed at this position's picture
			// path, and the name is reset too.
			bitmap.display(holder.image, games_list.get(position).getPic_file());
			holder.name.setText(games_list.get(position).getGame_name());
		}
		return convertView;
	}
	
	public void setGameList(List<GameEntity> games_list) {
		this.games_list = games_list;
		this.notifyDataSetChanged();
	}

}
