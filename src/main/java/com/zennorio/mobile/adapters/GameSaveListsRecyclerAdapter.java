/*
 * Turns a list of save entries into RecyclerView rows, each showing either the entry's creation
 * time or an "upload in progress" label. setGame_saves replaces the list and redraws every row.
 * setSelectPosition moves the highlighted row, and mSelectPosition starts at 0, so the first row
 * is selected at first. Click, long-click and focus listeners are attached during binding, and
 * only if an item listener has been set by then.
 */
package com.zennorio.mobile.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennorio.mobile.R;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.entity.SaveEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Lists save entries. The list is null until setGameSaves is called, and getItemCount reports 0
 * until then.
 */
public class GameSaveListsRecyclerAdapter extends
	RecyclerView.Adapter<GameSaveListsRecyclerAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context context;
    private List<SaveEntity> game_saves;
    private MyUser myUser;
    /**
     * Holds only the holder created most recently; each call to onCreateViewHolder overwrites it.
     */
    private ViewHolder viewHolder;

    private int mClickPosition = -1;
    int mSelectPosition = 0;
    private int mSelectServer = -2;

    

    public GameSaveListsRecyclerAdapter(Context context) {
	this.context = context;
	mInflater = LayoutInflater.from(context);
	myUser=MyUser.getInstances(context);
    }
    
    
    /**
     * Reads the value as milliseconds since the epoch and formats it in the device's default time
     * zone, building a new formatter on each call. For example, 0 formats as 1970-01-01 00:00:00
     * on a UTC device.
     */
    public String getDateTime(long time){
     	Date date = new Date(time);
     	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
     	return format.format(date);
     }

    @Override
    public ViewHolder onCreateViewHolder(
	    ViewGroup viewGroup, int i) {
	View view = mInflater.inflate(R.layout.new_select_save_item, viewGroup,
		false);
	viewHolder = new ViewHolder(view);
	return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
	
	// the create time is in seconds
	if(0!=game_saves.get(position).getUpload_time() && !"".equals(game_saves.get(position).getCompressed_md5())){
		// The 1000L literal makes the product a long, so a time of 1,500,000,000 seconds becomes
		// 1,500,000,000,000 ms without int overflow.
		long dateTime=game_saves.get(position).getCreate_time()*1000L;
		String date=getDateTime(dateTime);
		viewHolder.mDelay.setText(date);
	}else{
		// Reached when the upload time is 0 or the md5 is the empty string; a null md5 with a
		// nonzero upload time still takes the date branch, because "".equals(null) is false.
		viewHolder.mDelay.setText("存档上传中..");
	}
	
	
	// The listeners are attached only at bind time, so rows already on screen get them only after
	// a rebind once the item listener has been set, for example through setGame_saves.
	if (null != mOnItemClickLitener) {
		viewHolder.itemView.setOnClickListener(new SaveItemClickListener(this, viewHolder, position));
	    viewHolder.itemView.setOnLongClickListener(new SaveItemLongClickListener(this, viewHolder, position));
	    viewHolder.itemView.setOnFocusChangeListener(new SaveItemFocusChangeListener(this, position));
	}
	// The stored selection shows on its row; a recycled view drops an earlier one.
	viewHolder.itemView.setSelected(position == mSelectPosition);
    }

    @Override
    public int getItemCount() {
	return game_saves != null ? game_saves.size() : 0;
    }

    public List<SaveEntity> getGame_saves() {
	return game_saves;
    }

    public void setGame_saves(List<SaveEntity> game_saves) {
	// The adapter keeps the caller's list reference rather than a copy, and passing null brings
	// the item count back to 0.
	this.game_saves = game_saves;
	notifyDataSetChanged();
    }

    OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(
	    OnItemClickLitener mOnItemClickLitener) {
	this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public int getSelectPosition() {
	return mSelectPosition;
    }

    public void setSelectPosition(int mSelectPosition) {
	// A full refresh happens only when the value changes. No range check is made, so a position
	// past the end highlights no row.
	if (this.mSelectPosition != mSelectPosition) {
	    this.mSelectPosition = mSelectPosition;
	    notifyDataSetChanged();
	}
    }

    public interface OnItemClickLitener {
	public void onItemClick(View view, int position);
	public void onItemLongClick(View view , int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mDelay;

        RelativeLayout selecet_save_item_layout;

        public ViewHolder(View view) {
            super(view);

            mDelay = (TextView) view.findViewById(R.id.server_text);
            selecet_save_item_layout=(RelativeLayout) view.findViewById(R.id.selecet_save_item_layout);

        }
    }

}
