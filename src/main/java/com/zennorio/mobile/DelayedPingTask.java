package com.zennorio.mobile;

import android.os.Message;

import java.util.TimerTask;

class DelayedPingTask extends TimerTask {
	final VerifyResultHandler owner;

	DelayedPingTask(VerifyResultHandler verifyresulthandler) {
		super();
		owner = verifyresulthandler;
	}

	@Override
	public void run() {
		// This runs on the Timer thread. Sending through mHandler moves the work to the handler's
		// thread.
		Message message = owner.activity.mHandler.obtainMessage();
		message.what = 26450;
		owner.activity.mHandler.sendMessage(message);
	}
}
