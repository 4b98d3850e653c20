/*
 * Timer task that posts message code 26450 to the activity's handler, reaching the activity
 * through the GameStartResultHandler it was built with.
 */
package com.zennorio.mobile;

import android.os.Message;

import java.util.TimerTask;

class HeartbeatStartTask extends TimerTask {
	final GameStartResultHandler owner;

	HeartbeatStartTask(GameStartResultHandler handler) {
		super();
		owner = handler;
	}

	@Override
	public void run() {
		Message message = owner.activity.mHandler.obtainMessage();
		message.what = 26450;
		owner.activity.mHandler.sendMessage(message);
	}
}
