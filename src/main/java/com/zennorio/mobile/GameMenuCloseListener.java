package com.zennorio.mobile;

import com.zennorio.mobile.core.MenuCloseListener;

/**
 * Closes the in-game menu's dialog once its hide animation has ended.
 */
class GameMenuCloseListener implements MenuCloseListener {
	final GameActivity activity;

	GameMenuCloseListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuClosed() {
		activity.mLeftGloudDialog.dismiss();
	}
}
