package com.zennorio.mobile.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.zennorio.mobile.core.Logger;

/**
 * Same logic as AnnouncementReceiver: show while valid, otherwise send 20631 to hide the scrolling
 * text.
 */
class SystemAnnouncementReceiver extends BroadcastReceiver
{

	final MainActivity activity;

	SystemAnnouncementReceiver(MainActivity mainactivity)
	{
		activity = mainactivity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String system_announcment = intent.getStringExtra("system_announcent");
		String time_stamp = intent.getStringExtra("system_announcent_time");
		int system_announcement_id = intent.getIntExtra("system_announcent_id", 0);
		long currTime = System.currentTimeMillis();
		// Seconds to milliseconds; a missing or non-numeric time extra makes parseLong throw.
		long endTime = Long.parseLong(time_stamp) * 1000L;
		Logger.debug("临时公告时间戳：：：：：：》》》", (new StringBuilder("当前时间：")).append(currTime).append("  到期时间：：").append(endTime).toString());
		if(endTime > currTime)
		{
			// A newer id replaces whatever is shown; the same id is shown again only if nothing is
			// showing.
			if(activity.user.getSystem_announcent_id() < system_announcement_id || !activity.announcementShowing)
				activity.showAnnouncement(system_announcment, system_announcement_id);
		} else
		{
			Message message = new Message();
			message.what = 20631;
			activity.handler.sendMessage(message);
		}
	}
}
