/*
 * Starts the announcement service each time its 20-second alarm fires, with no conditions; the
 * service then polls once and arms the next alarm.
 */
package com.zennorio.mobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennorio.mobile.service.SystemAnnouncemtntService;

public class SystemAnnouncemtntReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context,SystemAnnouncemtntService.class));
	}

}
