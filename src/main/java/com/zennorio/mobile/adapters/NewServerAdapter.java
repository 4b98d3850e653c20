/*
 * Lists game servers with their connection state: name, measured delay, and a quality label picked
 * from configured ping thresholds. It also shows test progress, then a verdict from
 * ServerApi.getNetworkQuality once a test reaches 100. The selected, clicked and chosen-server
 * positions decide which views appear in each row. The server whose id matches the user's saved
 * server is labelled as the one in use.
 */
package com.zennorio.mobile.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorio.mobile.R;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.entity.ServerEntity;
import com.zennorio.mobile.view.TasksCompletedView;

import java.util.ArrayList;
import java.util.List;

public class NewServerAdapter extends BaseAdapter {

    private List<ServerEntity> mData;
    private Context mContext;
    /**
     * Selected row, 0 by default, so the first row starts selected.
     */
    private int mSelectPosition = 0;
    private int mClickPosition = -1;

    /**
     * -2 matches no row position, so no row counts as the chosen server until setmSelectSureServer
     * is called.
     */
    private int mSelectServer = -2;

    public NewServerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    public void setmData(List<ServerEntity> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list passed to setmData makes this throw NullPointerException. The constructor
        // starts with an empty list.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServerItemHolder holder = null;
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.select_server_item, null);
            holder = new ServerItemHolder(this);
            holder.nameText = ((TextView) convertView.findViewById(R.id.server_item_name));
            holder.progressView = (TasksCompletedView) convertView.findViewById(R.id.tasksCompletedView1);
            holder.delayText = ((TextView) convertView.findViewById(R.id.delay_tv));
            holder.sureText = ((TextView) convertView.findViewById(R.id.sure_tv));
            holder.statusText = ((TextView) convertView.findViewById(R.id.server_text));
            holder.selectIcon = ((ImageView) convertView.findViewById(R.id.is_server_select));
            holder.expandView = ((ImageView) convertView.findViewById(R.id.select_server_item_background));
            convertView.setTag(holder);
        } else {
            holder = (ServerItemHolder) convertView.getTag();
        }

        // The clicked row shows its progress view even before any test progress exists. A
        // recycled view drops another server's progress and verdict.
        if (position == mClickPosition) {
            holder.progressView.setVisibility(View.VISIBLE);
        } else {
            holder.progressView.setVisibility(View.GONE);
        }
        holder.sureText.setVisibility(View.GONE);

        ServerEntity bean = mData.get(position);
        // A missing connect host or a delay of 0 means there is no measurement. The status then
        // reads maintenance when status is 0 and unreachable otherwise.
        if (null == bean.getConnectHoast() || 0 == bean.getDelay()) {
            holder.delayText.setVisibility(View.GONE);
            if (bean.getStatus() == 0) {
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText("维护中...");
            } else {
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText("Ping不通");
            }
        } else {
            holder.delayText.setVisibility(View.VISIBLE);
            holder.delayText.setText(String.format(mContext.getString(R.string.delay_tips), bean.getDelay()));
            // Thresholds come from integer resources and are checked from the higher one down.
            // Example: with ping_medium 100 and ping_perfect 50, a delay of 80 is labelled
            // general.
            if (bean.getDelay() > mContext.getResources().getInteger(R.integer.ping_medium)) {
                holder.statusText.setText(mContext.getResources().getString(R.string.server_net_bad));
            } else if (bean.getDelay() > mContext.getResources().getInteger(R.integer.ping_perfect)) {
                holder.statusText.setText(mContext.getResources().getString(R.string.server_net_general));
            } else {
                holder.statusText.setText(mContext.getResources().getString(R.string.server_net_good));
            }
        }

        // Progress strictly between 0 and 100 is drawn only on the selected row. Progress of 100
        // or more, on any row, hides the bar and shows the verdict.
        if (position == mSelectPosition && bean.getTestProgress() < 100 && bean.getTestProgress() > 0) {
            holder.progressView.setVisibility(View.VISIBLE);
            holder.progressView.setProgress(bean.getTestProgress());
        } else if (bean.getTestProgress() >= 100) {
            holder.progressView.setVisibility(View.GONE);
            holder.sureText.setVisibility(View.VISIBLE);
            // Code 0 maps to the good verdict, 1 to general, and any other value to bad.
            switch (ServerApi.getNetworkQuality(mContext, bean)) {
                case 0:
                    holder.sureText.setText(mContext.getResources().getString(R.string.suer_net_good));
                    break;
                case 1:
                    holder.sureText.setText(mContext.getResources().getString(R.string.suer_net_general));
                    break;
                default:
                    holder.sureText.setText(mContext.getResources().getString(R.string.suer_net_bad));
                    break;
            }
        }

        // The selected row hides the expand image and replaces the status text with a click
        // prompt, unless its server status is 0.
        if (position != mSelectPosition || bean.getStatus() == 0) {
            holder.expandView.setVisibility(View.VISIBLE);
        } else {
            holder.expandView.setVisibility(View.GONE);
            holder.statusText.setText(mContext.getResources().getString(R.string.server_net_click));
        }
        if (position != mSelectServer || bean.getStatus() == 0) {
            holder.selectIcon.setVisibility(View.GONE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }
        // Runs after every other status update, so the in-use label overrides whatever text was
        // set above.
        if (bean.getId() == MyUser.getInstances(mContext).getSelectServerID()) {
            holder.statusText.setText("当前使用");
            holder.selectIcon.setVisibility(View.GONE);
        }
        holder.nameText.setText(bean.getName());
        return convertView;

    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    /**
     * Refreshes only when the position actually changes.
     */
    public void setSelectPosition(int mSelectPosition) {
        if (this.mSelectPosition != mSelectPosition) {
            this.mSelectPosition = mSelectPosition;
            notifyDataSetChanged();
        }
    }

    public int getClickPosition() {
        return mClickPosition;
    }

    /**
     * Stores the value without refreshing, so the progress view follows the new position only
     * after the next notify or rebind.
     */
    public void setClickPosition(int mClickPosition) {
        this.mClickPosition = mClickPosition;
    }

    public List<ServerEntity> getmData() {
        return mData;
    }

    public void setmSelectSureServer(int position) {
        this.mSelectServer = position;
        notifyDataSetChanged();
    }
}
