/*
 * Shows a string array as dialog rows. The row whose text equals the display_ratio string also
 * shows mDisplayRatio in its second text view, and setmDisplayRatio updates that value and redraws
 * the rows. Every getView call inflates a new view and never reuses convertView.
 */
package com.zennorio.mobile.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennorio.mobile.R;

public class ListDialogAdapter extends BaseAdapter {
	private String[] mData;
	private Context mContext;
	private String mDisplayRatio;
	

	public ListDialogAdapter(Context mContext,String [] mData,String mDisplayRatio) {
		super();
		this.mContext = mContext;
		this.mData = mData;
		this.mDisplayRatio=mDisplayRatio;
	}

	@Override
	public int getCount() {
		return mData.length;
	}

	@Override
	public Object getItem(int position) {
		return mData[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View mDialogView = View.inflate(mContext, R.layout.layout_listdialog_item, null);
		TextView  mItem1Tv=(TextView) mDialogView.findViewById(R.id.item1_tv);
		TextView  mItem2Tv=(TextView) mDialogView.findViewById(R.id.item2_tv);
		String item=mData[position];
		// The match is exact string equality with the localized resource. On other rows the second
		// text view keeps its inflated content.
		if(item.equals(mContext.getString(R.string.display_ratio))){
			mItem1Tv.setText(item);
			mItem2Tv.setText(mDisplayRatio);
		}else{
			mItem1Tv.setText(item);
		}
		return mDialogView;
	}

	public String getmDisplayRatio() {
		return mDisplayRatio;
	}

	public void setmDisplayRatio(String mDisplayRatio) {
		this.mDisplayRatio = mDisplayRatio;
		notifyDataSetChanged();
	}

}
