/*
 * Handles taps on the about screen's tab list: marks the tapped tab selected, then shows that
 * tab's text or requests the missing data.
 */
package com.zennorio.mobile.activities;

import android.view.View;
import android.widget.AdapterView;

class AboutTabItemClickListener implements AdapterView.OnItemClickListener
{
	
	final AboutActivity activity;

	AboutTabItemClickListener(AboutActivity aboutactivity)
	{
		activity = aboutactivity;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int position, long id)
	{
		activity.catAdapter.setSelectedPosition(position);
		if(activity.aboutUs != null)
		{
			if(position == 0)
				activity.contentView.setText(activity.aboutUs.getAboutus());
			else
				activity.contentView.setText(activity.aboutUs.getDisclaimer());
		} else
		{
			// This branch leaves the content view untouched and only triggers a fetch.
			activity.requestAboutUs();
		}
	}
}
