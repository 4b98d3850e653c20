package com.zennorio.mobile;

/**
 * The thread of exitGame: stops the native client, then has the handler report the game's end
 * with status 1 (the user left).
 */
class ExitGameTask implements Runnable {
	final GameActivity activity;

	ExitGameTask(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.stopGame();
		GameActivity.game_stoped = true;
		GameActivity.stopping_game = false;
		activity.mHandler.sendMessage(activity.mHandler.obtainMessage(51, 1, 0));
	}
}
