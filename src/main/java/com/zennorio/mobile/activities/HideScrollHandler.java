/*
 * Handles messages for the activity's scrolling text: a message with what 20631 stops the scroll
 * and removes the text from layout; other messages are ignored.
 */
package com.zennorio.mobile.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HideScrollHandler extends Handler
{
	
	final MainActivity activity;

	HideScrollHandler(MainActivity mainactivity)
	{
        super();
		activity = mainactivity;
	}

	@Override
	public void handleMessage(Message message)
	{
		// Only visible text gets stopped and hidden.
		if(message.what == 20631 && activity.scrollText.getVisibility() == View.VISIBLE)
		{
			activity.scrollText.stopScroll();
			activity.scrollText.setVisibility(View.GONE);
		}
	}
}
