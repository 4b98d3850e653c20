/*
 * Uploads the merged or single pending crash file on the main looper with type "3" and code
 * "11111". It passes the path as both message and attachment and asks for the stored pending list
 * to be cleared on success.
 */
package com.zennorio.mobile.core;

import android.content.Context;

class PendingCrashUploadRunnable implements Runnable {
	final ErrorLogReporter owner;
	private final Context context;
	private final String message;

	PendingCrashUploadRunnable(ErrorLogReporter errorLogReporter, Context context, String message){
		owner = errorLogReporter;
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {
		owner.uploadLog(context, "3", "11111", message, message, true);
	}
}
