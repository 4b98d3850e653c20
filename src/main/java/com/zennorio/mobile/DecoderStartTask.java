/*
 * Timer task that starts the shared static video decoder on the timer's thread.
 */
package com.zennorio.mobile;

import java.util.TimerTask;

class DecoderStartTask extends TimerTask {
	final GameActivity activity;

	DecoderStartTask(GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		GameActivity.m_VDecoder.start();
	}
}
