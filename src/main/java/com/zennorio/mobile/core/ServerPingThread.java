package com.zennorio.mobile.core;

import com.zennorio.mobile.entity.ServerEntity;

/**
 * Measures each open region's delay off the UI thread, then hands the list on.
 */
class ServerPingThread extends Thread {
	final ServerSpeedTester tester;

	ServerPingThread(ServerSpeedTester tester) {
		this.tester = tester;
	}

	@Override
	public void run() {
		for (ServerEntity server : tester.servers) {
			if (server.getStatus() == 1 && server.getConnectHoast() != null) {
				server.setDelay(ServerSpeedTester.ping(server.getConnectHoast()));
			}
		}
		tester.callback.onPingSorted(tester.servers);
	}
}
