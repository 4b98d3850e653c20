package com.zennorio.mobile;

/**
 * The thread of ConnectGSM: after updateTimeGap ms asks the region's GSM for a game server, then
 * starts the game on it.
 */
class ConnectGsmTask implements Runnable {
	final GameActivity activity;
	private final int updateTimeGap;

	ConnectGsmTask(GameActivity activity, int updateTimeGap) {
		this.activity = activity;
		this.updateTimeGap = updateTimeGap;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(updateTimeGap);
		} catch (InterruptedException e) {
			return;
		}
		GlobalInfo info = GameActivity.m_GameInfo;
		if (activity.requestGS(info, info.gsm_ip, info.gsm_port, GameActivity.region_id, 0) == 0) {
			activity.ConnectGS();
		}
	}
}
