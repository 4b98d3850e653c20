/*
 * Lists save entries, one text row each. A row shows either an upload-in-progress label or the
 * entry's creation time as a formatted date-time. The list is swapped with setmData. Selection and
 * click positions are kept as plain ints for callers, and only a changed selection triggers a
 * refresh.
 */
package com.zennorio.mobile.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennorio.mobile.R;
import com.zennorio.mobile.entity.SaveEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewSaveAdapter extends BaseAdapter {

    private List<SaveEntity> mData;
    private Context mContext;
    private int mSelectPosition = 0;
    /**
     * -1 means no row has been clicked yet.
     */
    private int mClickPosition = -1;

    private int mSelectServer = -2;

    public NewSaveAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    public void setmData(List<SaveEntity> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list passed to setData counts as empty.
        return mData == null ? 0 : mData.size();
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
        SaveItemHolder holder = null;
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.new_select_save_item, null);
            holder = new SaveItemHolder(this);
            holder.timeText = ((TextView) convertView.findViewById(R.id.server_text));
            convertView.setTag(holder);
        } else {
            holder = (SaveItemHolder) convertView.getTag();
        }
        SaveEntity bean = mData.get(position);
        // An upload time of 0 or an empty compressed MD5 marks an unfinished upload, which shows
        // the in-progress label. A null MD5 does not equal the empty string, so it falls through
        // to the time branch.
        if (0 == bean.getUpload_time() || "".equals(bean.getCompressed_md5())) {
            holder.timeText.setText("存档上传中..");
        } else {
            // Creation time is in seconds, and the long literal makes the multiplication run in
            // long arithmetic. Example: 1,000 seconds becomes 1,000,000 ms.
            long lastTime = bean.getCreate_time() * 1000l;
            holder.timeText.setText(getDateTime(lastTime));

        }
        return convertView;

    }

    /**
     * Formats milliseconds since the epoch in the default time zone and locale. A new
     * SimpleDateFormat is built per call because that class is not thread-safe to share.
     */
    public String getDateTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    /**
     * Skips the refresh when the position is unchanged.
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

    public void setClickPosition(int mClickPosition) {
        // Stores the value without refreshing.
        this.mClickPosition = mClickPosition;
    }

    public List<SaveEntity> getmData() {
        return mData;
    }
}
