/*
 * Decides what to do with an announcement broadcast from its text, end-time and id extras: an
 * unexpired one goes to the activity's showAnnouncement, an expired one becomes a handler message.
 */
package com.zennorio.mobile.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.zennorio.mobile.core.Logger;

class AnnouncementReceiver extends BroadcastReceiver
{

	final MainActivity activity;

	AnnouncementReceiver(MainActivity mainactivity)
	{
		activity = mainactivity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String announcement = intent.getStringExtra("system_announcent");
		String timestamp = intent.getStringExtra("system_announcent_time");
		int announcementId = intent.getIntExtra("system_announcent_id", 0);
		long currTime = System.currentTimeMillis();
		// Seconds are converted to milliseconds to match currentTimeMillis; a missing or
		// non-numeric time extra makes parseLong throw.
		long endTime = Long.parseLong(timestamp) * 1000L;
		Logger.debug("临时公告时间戳：：：：：：》》》", (new StringBuilder("当前时间：")).append(currTime).append("  到期时间：：").append(endTime).toString());
		if(endTime > currTime)
		{
            // Shown when the id is newer than the user's stored id, or when no announcement is
            // currently showing.
            if (activity.user.getSystem_announcent_id() < announcementId || !activity.announcementShowing)
            {
				activity.showAnnouncement(announcement, announcementId);
            }
		} else
		{
			Message message = new Message();
			message.what = 20631;
			activity.handler.sendMessage(message);
		}
	}

}
