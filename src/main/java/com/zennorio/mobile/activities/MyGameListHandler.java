/*
 * Handler for MyGameListActivity whose dispatchMessage has an empty body, so every message and
 * posted Runnable sent to it is dropped.
 */
package com.zennorio.mobile.activities;

import android.os.Handler;
import android.os.Message;

class MyGameListHandler extends Handler
{
	final MyGameListActivity activity;

	MyGameListHandler(MyGameListActivity mygamelistactivity)
	{
		activity = mygamelistactivity;
	}

	@Override
	public void dispatchMessage(Message message)
	{
	}
}
