/*
 * Cancel button of the exit dialog: dismisses the dialog and leaves the activity running.
 */
package com.zennorio.mobile.activities;

import android.view.View;

class ExitAppCancelListener implements android.view.View.OnClickListener
{
	
	final MainActivity activity;

	ExitAppCancelListener(MainActivity mainactivity)
	{
		activity = mainactivity;
	}

	@Override
	public void onClick(View view)
	{
		activity.exitDialog.dismiss();
	}
}
