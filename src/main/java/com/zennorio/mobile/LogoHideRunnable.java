package com.zennorio.mobile;

import android.view.View;

/**
 * Posted to the UI thread by LogoHideTask: hides the loading logo.
 */
class LogoHideRunnable implements Runnable {
	final GameActivity activity;

	LogoHideRunnable(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.logoImage.setVisibility(View.GONE);
	}
}
