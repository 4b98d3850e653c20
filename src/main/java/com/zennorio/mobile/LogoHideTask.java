package com.zennorio.mobile;

import java.util.TimerTask;

/**
 * Hides the loading logo, on the UI thread, once the stream has shown for a while (see hideLoading).
 */
class LogoHideTask extends TimerTask {
	final GameActivity activity;

	LogoHideTask(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new LogoHideRunnable(activity));
	}
}
