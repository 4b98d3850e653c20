/*
 * Runnable that calls the owning task's activity switchAVC(true, true, true) on whichever thread
 * runs it.
 */
package com.zennorio.mobile;

class SwitchAvcTask implements Runnable {
	final NativeMessageTask task;

	SwitchAvcTask(NativeMessageTask nativemessagetask) {
		task = nativemessagetask;
	}

	@Override
	public void run() {
		task.activity.switchAVC(true, true, true);
	}
}
