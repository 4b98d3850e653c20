package com.zennorio.mobile.core;

/**
 * Posted to the UI thread when a bandwidth test fails.
 */
class SpeedTestErrorRunnable implements Runnable {
	final ServerSpeedTester tester;

	SpeedTestErrorRunnable(ServerSpeedTester tester) {
		this.tester = tester;
	}

	@Override
	public void run() {
		tester.callback.onError("测速失败");
	}
}
