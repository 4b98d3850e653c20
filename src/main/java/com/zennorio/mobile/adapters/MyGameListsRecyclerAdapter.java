/*
 * Feeds a RecyclerView with one row per played game, showing its picture, its name and an overlay
 * view. The picture is loaded asynchronously through the shared ImageLoader, with a loading
 * placeholder. The overlay appears when the current user's level is below the game's level and the
 * game is not in the user's privilege list. The list is replaced with setGameList or dropped with
 * setClearList, and each call refreshes every row. Rows get a click handler only if a listener was
 * registered before they were bound.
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
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.entity.PlayedEntity;
import com.zennorio.mobile.view.roundedimageview.RoundedImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MyGameListsRecyclerAdapter extends RecyclerView.Adapter<MyGameListsRecyclerAdapter.ViewHolder> {
    private List<PlayedEntity> games_list;
    private LayoutInflater mInflater;
    OnItemClickLitener mOnItemClickLitener;
    private ViewHolder viewHolder;
    private Context context;
    /**
     * Per-context user from MyUser.getInstances. Its level and privilege string are read on every
     * bind, so a change shows up only when rows are rebound.
     */
    private MyUser myUser;
    private FinalBitmap bitmap;

    public List<PlayedEntity> getGameList() {
        return games_list;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public MyGameListsRecyclerAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        bitmap = FinalBitmap.create(context);
        myUser = MyUser.getInstances(context);
        // The loading, empty-URI and failure states all show the same loading drawable. Images are
        // cached in memory and on disk, and EXIF orientation is applied.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading).showImageForEmptyUri(R.drawable.loading).showImageOnFail(R.drawable.loading).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        imageLoader = ImageLoader.getInstance();
    }

    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView game_image;
        ImageView game_image_bg;
        TextView game_name;

        public ViewHolder(View itemView) {
            super(itemView);
            game_image = (RoundedImageView) itemView.findViewById(R.id.game_recyclerview_itemt_image);
            game_name = (TextView) itemView.findViewById(R.id.game_recyclerview_itemt_name);
            game_image_bg = (ImageView) itemView.findViewById(R.id.game_recyclerview_itemt_image_bg);
        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero items. The list is null before setGameList and after
        // setClearList.
        return games_list != null ? games_list.size() : 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // get(position) needs a non-null list, which holds because RecyclerView only binds
        // positions below getItemCount.
        imageLoader.displayImage(games_list.get(position).getPic_file(), holder.game_image, options);
        holder.game_name.setText(games_list.get(position).getGame_name());
        // Example: a user at level 2 sees the overlay on a level-5 game unless that game's id is
        // in the privilege list. Equal levels hide the overlay. The privilege string is parsed
        // again on every bind.
        if (myUser.getUserlevel() < games_list.get(position).getLevel() && !isPrivilegeGame(games_list.get(position).getGame_id())) {
            holder.game_image_bg.setVisibility(View.VISIBLE);
        } else {
            holder.game_image_bg.setVisibility(View.GONE);
        }
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // The position is captured at bind time. setGameList rebinds every row through
            // notifyDataSetChanged, which refreshes it.
            holder.itemView.setOnClickListener(new MyGameItemClickListener(this, holder, position));
        }
    }

    /**
     * Splits the user's privilege string with ServerApi.splitToList and compares each entry, as an
     * integer, with gameId, stopping at the first match. A null or empty string yields false. An
     * entry that is not a plain integer makes Integer.parseInt throw NumberFormatException.
     */
    private boolean isPrivilegeGame(int gameId) {
        boolean result = false;
        if (myUser.getPrivilege_game() != null && !"".equals(myUser.getPrivilege_game())) {
            List<String> privilegeGame = ServerApi.splitToList(myUser.getPrivilege_game());
            for (int i = 0; i < privilegeGame.size(); i++) {
                if (Integer.parseInt(privilegeGame.get(i)) == gameId) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.game_gallery_item, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Drops the reference instead of clearing the list, so the caller's list object is left
     * untouched.
     */
    public void setClearList() {
        games_list = null;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list by reference, and getGameList returns that same object. Later
     * changes to it reach the adapter but appear only after another notify call.
     */
    public void setGameList(List<PlayedEntity> games_list) {
        this.games_list = games_list;
        notifyDataSetChanged();
    }

    /**
     * Callback registered through setOnItemClickLitener. Rows are wired to it only when it is set
     * before they are bound.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
