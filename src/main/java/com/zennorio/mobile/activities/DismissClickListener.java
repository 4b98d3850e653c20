package com.zennorio.mobile.activities;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener
{
	
	final MainActivity activity;

	DismissClickListener(MainActivity mainactivity)
	{
		activity = mainactivity;
	}

	@Override
	public void onClick(View view)
	{
		// Only closes the exit dialog; the activity keeps running.
		activity.exitDialog.dismiss();
	}
}
