/*
 * Supplies items for a looping cover-flow gallery of games. When the list has entries, getCount
 * reports Integer.MAX_VALUE and every position maps onto the list as position modulo its size, so
 * scrolling appears endless. Each item shows the game's picture through the shared ImageLoader,
 * plus its name. Only the item whose raw position equals the selected position shows the name.
 * setSelectPosition and setGameList both trigger a full refresh.
 */
package com.zennorio.mobile.adapters;

import android.content.Context;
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
import com.zennorio.mobile.gallery.GalleryBaseAdapter;
import com.zennorio.mobile.view.roundedimageview.RoundedImageView;

import java.util.List;

public class NewGameGalleryItemAdapter extends GalleryBaseAdapter {

    /**
     * Raw gallery position, not a list index. It is compared directly with getCoverFlowItem's
     * position and defaults to 0.
     */
    private int selectPosition;
    private Context context;
    private List<GameEntity> filmList;
    private MyUser myUser;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;

    public NewGameGalleryItemAdapter(Context context) {
        this.context = context;
        myUser = MyUser.getInstances(context);
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading).showImageForEmptyUri(R.drawable.loading).showImageOnFail(R.drawable.loading).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0, so no item is requested and the modulo below never divides
        // by zero.
        return filmList != null && filmList.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public View getCoverFlowItem(int position, View convertView, ViewGroup parent) {
        NewGameGalleryItemHolder holder = null;
        // A recycled view brings its holder in its tag, so findViewById runs only when a view is
        // first inflated.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = LayoutInflater.from(context).inflate(R.layout.game_gallery_item_gallery, parent, false);
            holder = new NewGameGalleryItemHolder(this);
            holder.image = (RoundedImageView) convertView.findViewById(R.id.game_gallery_itemt_image);
            holder.name = (TextView) convertView.findViewById(R.id.game_gallery_itemt_name);
            holder.imageBg = (ImageView) convertView.findViewById(R.id.game_gallery_itemt_image_bg);
            convertView.setTag(holder);
        } else {
            holder = (NewGameGalleryItemHolder) convertView.getTag();
        }

        if (filmList != null) {
            // Example: with 5 games, position 12 maps to index 2.
            imageLoader.displayImage(filmList.get(position % filmList.size()).getPic_file(), holder.image, options);
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.name.setText(filmList.get(position % filmList.size()).getGame_name());
        }

        // Visibility is set on every call, so a recycled view never keeps the previous item's name
        // state.
        if (selectPosition == position) {
            holder.name.setVisibility(View.VISIBLE);
        } else {
            holder.name.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public Object getItem(int i) {
        // Returns the same wrapped entry that getCoverFlowItem shows for i, or null when no games
        // are loaded.
        return filmList != null && filmList.size() > 0 ? filmList.get(i % filmList.size()) : null;
    }

    @Override
    public long getItemId(int i) {
        // Ids repeat every list-size positions, so the same game at different loop positions has
        // the same id.
        return filmList != null && filmList.size() > 0 ? i % filmList.size() : 0;
    }


    public void setSelectPosition(int i) {

        this.selectPosition = i;
        notifyDataSetChanged();
    }

    public void setGameList(List<GameEntity> list) {
        this.filmList = list;
        notifyDataSetChanged();
    }
}
