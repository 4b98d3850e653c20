/*
 * Binds server entities to rows that show a status or quality label, the measured delay and
 * speed-test progress. Three markers decide how a row looks: mSelectPosition is the row that shows
 * test progress, mSelectServer is a confirmed choice that gets the highlighted background, and the
 * MyUser server ID marks the server in use. The server-in-use check runs last, so its label
 * overrides the others. setShowCeSu swaps the data but redraws only the selected row, which suits
 * frequent progress updates. setmData, setSelectPosition and setmSelectSureServer redraw every
 * row.
 */
package com.zennorio.mobile.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennorio.mobile.R;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.entity.ServerEntity;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * Lists servers with their ping state. The row at mSelectPosition also shows speed-test progress,
 * and rows are highlighted for mSelectServer and the user's current server.
 */
public class GameServersListsRecyclerAdapter extends
	RecyclerView.Adapter<GameServersListsRecyclerAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context context;
    private List<ServerEntity> mData;
    private FinalBitmap bitmap;

    private ViewHolder viewHolder;

    private int mSelectPosition = 0;
    /**
     * Starts at -2 so that no row matches until setmSelectSureServer is called.
     */
    private int mSelectServer = -2;


    public GameServersListsRecyclerAdapter(Context context) {
	this.context = context;
	mInflater = LayoutInflater.from(context);
    }
    @Override
    public int getItemCount() {
	return mData != null ? mData.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
	ServerEntity serverEntity = mData.get(position);
	// Stores the bound position on the holder, so any code given the holder can read which row it
	// last showed.
	viewHolder.position=position;
	// A missing host or a delay of 0 counts as unreachable. Status 0 then shows the maintenance
	// text, and any other status shows the ping-failed text.
	if (serverEntity.getConnectHoast() == null || serverEntity.getDelay() == 0) {
	    if (serverEntity.getStatus() == 0 ) {
		viewHolder.mDelay.setVisibility(View.VISIBLE);
		viewHolder.mDelay.setText("维护中...");
	    } else {
		viewHolder.mDelay.setVisibility(View.VISIBLE);
		viewHolder.mDelay.setText("Ping不通");
			}
	}else {
		viewHolder.mDelayTv.setVisibility(View.VISIBLE);
		viewHolder.mDelayTv.setText(String.format(context.getString(R.string.delay_tips),serverEntity.getDelay()));

		// The thresholds are compared strictly and the larger one is checked first. A delay above
		// ping_medium is bad, one above ping_perfect is general, and the rest are good. A delay
		// exactly equal to ping_medium therefore counts as general.
		if (serverEntity.getDelay()>context.getResources().getInteger(R.integer.ping_medium)) {
			viewHolder.mDelay.setText(context.getResources().getString(R.string.server_net_bad));
		}else if(serverEntity.getDelay()>context.getResources().getInteger(R.integer.ping_perfect)){
			viewHolder.mDelay.setText(context.getResources().getString(R.string.server_net_general));
		}else{
			viewHolder.mDelay.setText(context.getResources().getString(R.string.server_net_good));
		}
	}
	Logger.d("当前点击：：：", "mSelectPosition::"+mSelectPosition);
	// Only the selected row shows test state. Progress strictly between 0 and 100 shows the bar,
	// progress of 100 or more hides it and shows a verdict, and progress of 0 leaves the label set
	// above.
	if(position==mSelectPosition && serverEntity.getTestProgress()<100 && serverEntity.getTestProgress()>0){
		viewHolder.mTasksCompletedView.setVisibility(View.VISIBLE);
		viewHolder.mTasksCompletedView.setProgress(serverEntity.getTestProgress());
		viewHolder.mDelay.setText(context.getResources().getString(R.string.server_net_click));
	}else if(position==mSelectPosition && serverEntity.getTestProgress()>=100){
		viewHolder.mTasksCompletedView.setVisibility(View.GONE);
		viewHolder.mSureTV.setVisibility(View.VISIBLE);
		// Maps the quality code to a verdict: 0 is good, 1 is general, and any other value is bad.
		switch (ServerApi.getNetworkQuality(context,serverEntity)){
			case 0://网络质量好
				viewHolder.mSureTV.setText(context.getResources().getString(R.string.suer_net_good));
				break;
			case 1:
				viewHolder.mSureTV.setText(context.getResources().getString(R.string.suer_net_general));
				break;
			default:
				viewHolder.mSureTV.setText(context.getResources().getString(R.string.suer_net_bad));
		}
		viewHolder.mDelay.setText(context.getResources().getString(R.string.server_net_click_1));
	}

	// Both branches hide is_server_select, so only the background differs. A row with status 0
	// never gets the selected background from mSelectServer.
	if (position == mSelectServer && serverEntity.getStatus() != 0) {
	    viewHolder.is_server_select.setVisibility(View.GONE);
	    viewHolder.select_server_item_background.setBackgroundResource(R.drawable.select_server_background);
	} else {
	    viewHolder.is_server_select.setVisibility(View.GONE);
	    viewHolder.select_server_item_background.setBackgroundResource(R.drawable.no_select_server_background);
	}
	// Runs after all other label changes, so the server in use always shows this text and the
	// selected background, even when its status is 0.
	if (serverEntity.getId() == MyUser.getInstances(context).getSelectServerID()) {
	    viewHolder.mDelay.setText("当前使用");
	    viewHolder.is_server_select.setVisibility(View.GONE);
	    viewHolder.select_server_item_background.setBackgroundResource(R.drawable.select_server_background);
	}
	viewHolder.mServerName.setText(mData.get(position).getName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
	View view = mInflater.inflate(R.layout.select_server_item, viewGroup,false);
	viewHolder = new ViewHolder(view);
	// Marks the holder as not recyclable, so RecyclerView does not return it to its shared pool of
	// views.
	viewHolder.setIsRecyclable(false);
	return viewHolder;
    }

    OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
	this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public int getSelectPosition() {
	return mSelectPosition;
    }

    public List<ServerEntity> getmData() {
	return mData;
    }


   /*
	* 实时更新数据
	* */
    public void setShowCeSu(List<ServerEntity> constantData){
    	this.mData=constantData;
    	// Only the row at mSelectPosition is rebound. Other rows keep the values they were last
    	// bound with, even though the list reference has changed.
    	notifyItemChanged(mSelectPosition);
	}


	public void setmData(List<ServerEntity> mData) {
		this.mData = mData;
		notifyDataSetChanged();
	}

    public void setSelectPosition(int mSelectPosition) {
	if (this.mSelectPosition != mSelectPosition) {
	    // The full refresh rebinds both the previously selected row and the new one.
	    this.mSelectPosition = mSelectPosition;
	    notifyDataSetChanged();
	}
    }

    public void setmSelectSureServer(int mSelectServer) {
	if (this.mSelectServer != mSelectServer) {
	    this.mSelectServer = mSelectServer;
	    notifyDataSetChanged();
	}
    }

    public interface OnItemClickLitener {
	public void onItemClick(View view, int position);
	public void onItemLongClick(View view , int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final GameServersListsRecyclerAdapter adapter = GameServersListsRecyclerAdapter.this;

        public ImageView select_server_item_background;
        public TextView mServerName;
        public TextView mDelay;
	public TextView mDelayTv;
	public TextView mSureTV;
        public ImageView is_server_select;
        public ProgressBar mTasksCompletedView;
	public View rootView;
	public int position;

        public ViewHolder(View view) {
            super(view);

            select_server_item_background=(ImageView) view.findViewById(R.id.select_server_item_background);
            mServerName = (TextView) view.findViewById(R.id.server_item_name);
	    mTasksCompletedView = (ProgressBar) view.findViewById(R.id.tasksCompletedView1);
	    mDelayTv = (TextView) view.findViewById(R.id.delay_tv);
	    mSureTV= (TextView) view.findViewById(R.id.sure_tv);
            mDelay = (TextView) view.findViewById(R.id.server_text);
            is_server_select = (ImageView) view.findViewById(R.id.is_server_select);
	    rootView=view.findViewById(R.id.select_server_item_layout);
	    // The click listener is set once, when the holder is created, so holders created before
	    // setOnItemClickLitener is called never get one.
	    if(null != mOnItemClickLitener){
		rootView.setOnClickListener(new ViewHolderClickListener(this));

	    }
        }
    }


}
