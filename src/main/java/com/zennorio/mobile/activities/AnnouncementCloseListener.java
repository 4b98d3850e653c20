/*
 * Close button for the announcement dialog: dismisses it and cancels the activity's countdown
 * timer in the same tap.
 */
package com.zennorio.mobile.activities;

import android.view.View;

class AnnouncementCloseListener implements android.view.View.OnClickListener
{
	final MainActivity activity;

	AnnouncementCloseListener(MainActivity mainactivity)
	{
		activity = mainactivity;
	}

	@Override
	public void onClick(View view)
	{
		activity.announceDialog.dismiss();
		activity.countDownTimer.cancel();
	}
}
