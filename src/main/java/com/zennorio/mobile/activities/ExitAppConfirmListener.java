/*
 * Confirm button of the exit dialog: dismisses it, then finishes the activity.
 */
package com.zennorio.mobile.activities;

import android.annotation.SuppressLint;
import android.view.View;

class ExitAppConfirmListener implements android.view.View.OnClickListener
{
	
	final MainActivity activity;

	ExitAppConfirmListener(MainActivity mainactivity)
	{
		activity = mainactivity;
		
	}

	
	@Override
	@SuppressLint("NewApi")
	public void onClick(View view)
	{
		activity.exitDialog.dismiss();
	  // The isFinishing check skips finish when the activity is already closing.
	  if(!activity.isFinishing())
        {
            activity.finish();
        }
	}
}
