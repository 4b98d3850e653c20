package com.zennorio.mobile;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zennorio.mobile.service.HeartBeatService;

/**
 * GameActivity.mHandler: ends the scrolling notices, reports gamestart once the game has started,
 * starts the heartbeat 60 s after gamestart was accepted, and reports the game's end (arg1 the
 * status).
 */
class GameMessageHandler extends Handler {
	final GameActivity activity;

	GameMessageHandler(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 20631:
			activity.announcementShown = false;
			activity.autoScrollTextView.stopScroll();
			activity.autoScrollTextView.setVisibility(View.GONE);
			break;
		case 20632:
			activity.isShowUpdateUserScrollText = false;
			activity.autoScrollTextView.stopScroll();
			activity.autoScrollTextView.setVisibility(View.GONE);
			break;
		case 34:
			activity.reportGameStarted();
			break;
		case 26450:
			GameActivity.start_time = 60;
			activity.startService(new Intent(activity, HeartBeatService.class));
			break;
		case 51:
			activity.sendGameEnd(msg.arg1);
			break;
		}
	}
}
