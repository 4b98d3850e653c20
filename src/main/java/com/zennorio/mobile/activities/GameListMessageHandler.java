package com.zennorio.mobile.activities;

import android.os.Handler;
import android.os.Message;

class GameListMessageHandler extends Handler
{
	final MyGameListActivity activity;

	GameListMessageHandler(MyGameListActivity mygamelistactivity)
	{
		activity = mygamelistactivity;
	}

	@Override
	public void dispatchMessage(Message message)
	{
		int i = message.arg1;
	}
}
