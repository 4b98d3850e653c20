/*
 * Lists FAQ entries as numbered questions, each with its answer shown beneath under a fixed label.
 * The list starts as an empty ArrayList, and setFaqContent replaces it and refreshes.
 */
package com.zennorio.mobile.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennorio.mobile.R;
import com.zennorio.mobile.entity.FaqContentInfo;

import java.util.ArrayList;
import java.util.List;

public class FaqContentItemAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Because the list starts empty rather than null, getCount is 0 before data arrives.
	 * setFaqContent may still store null, which getCount also maps to 0.
	 */
	private List<FaqContentInfo> faqContent = new ArrayList<FaqContentInfo>();

	public FaqContentItemAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return faqContent == null ? 0 : faqContent.size();
	}

	public List<FaqContentInfo> getFaqContent() {
		return faqContent;
	}

	@Override
	public Object getItem(int position) {
		// Unlike the other adapters here, this returns the entry itself, and it throws for
		// positions outside the list.
		return faqContent.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FaqContentViewHolder holder;
		if (convertView == null) {
			holder = new FaqContentViewHolder(this);
			convertView = View.inflate(context, R.layout.faq_content_itemt,
					null);
			holder.title = (TextView) convertView
					.findViewById(R.id.faq_content_title);
			holder.content = (TextView) convertView
					.findViewById(R.id.faq_content_content);
			convertView.setTag(holder);
		} else {
			holder = (FaqContentViewHolder) convertView.getTag();
		}
		// Numbering is 1-based: position 0 shows "1." followed by its question, and position 4
		// shows "5.".
		holder.title.setText(new StringBuilder().append(position+1).append(".")
				.append(faqContent.get(position).getQuestion()).toString());
		holder.content.setText("答案："
						+ faqContent.get(position).getAnswer());
		return convertView;
	}

	public void setFaqContent(List<FaqContentInfo> faqContent) {
		this.faqContent = faqContent;
		this.notifyDataSetChanged();
	}

}
