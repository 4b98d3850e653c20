package com.zennorio.mobile.core;

import android.os.Looper;
import android.widget.Toast;

/**
 * Tells the user of the crash while CrashHandler writes it down.
 */
class CrashToastThread extends Thread {
	final CrashHandler owner;

	CrashToastThread(CrashHandler crashHandler) {
		owner = crashHandler;
	}

	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(owner.context, "很抱歉，程序出现异常，即将退出", Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
