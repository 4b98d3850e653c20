/*
 * Same flow as AnnouncementReceiver: reads text, end time in seconds and id from the broadcast,
 * shows a still-valid announcement through the activity and sends a 20631 message to the activity
 * handler once it has expired.
 */
package com.zennorio.mobile.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.zennorio.mobile.core.Logger;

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
		String announcement = intent.getStringExtra("system_announcent");
		String endTimeSeconds = intent.getStringExtra("system_announcent_time");
		int announcementId = intent.getIntExtra("system_announcent_id", 0);
		long currTime = System.currentTimeMillis();
		// Seconds are scaled to milliseconds so they compare with currentTimeMillis; a missing
		// extra makes parseLong throw.
		long endTime = Long.parseLong(endTimeSeconds) * 1000L;
		Logger.debug("临时公告时间戳：：：：：：》》》", "当前时间：" + currTime + "  到期时间：：" + endTime);
		if(endTime > currTime)
		{
			if(activity.user.getSystem_announcent_id() < announcementId || !activity.announcementShowing)
				activity.showAnnouncement(announcement, announcementId);
		} else
		{
			Message message = new Message();
			// 20631 is the what value HideScrollHandler acts on.
			message.what = 20631;
			activity.handler.sendMessage(message);
		}
	}
}
