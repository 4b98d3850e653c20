/*
 * Relays the alarm broadcast scheduled by HeartBeatService back into that service, closing its
 * repeating heartbeat loop.
 */
package com.zennorio.mobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennorio.mobile.GameActivity;
import com.zennorio.mobile.service.HeartBeatService;

public class HeartBratReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		int serviceFlag = intent.getIntExtra("SERVICEFLG", 0);
		// Requires the SERVICEFLG extra of 1 set by HeartBeatService; when any check fails, no new
		// alarm gets armed from here.
		if(GameActivity.mIsStarted&&GameActivity.start_time==60&&serviceFlag==1){
			context.startService(new Intent(context,HeartBeatService.class));
		}
	}
}
