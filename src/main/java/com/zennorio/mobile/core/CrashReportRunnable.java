/*
 * Runs on the main looper to upload one freshly written crash file, with type "3" and code "5". It
 * passes the path both as the message and as the attached file, and leaves the pending-file list
 * untouched.
 */
package com.zennorio.mobile.core;

import android.content.Context;

class CrashReportRunnable implements Runnable {

	final ErrorLogReporter owner;
	private final Context context;
	private final String message;

	CrashReportRunnable(ErrorLogReporter errorLogReporter, Context context, String message){
		owner = errorLogReporter;
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {
		owner.uploadLog(context, "3", "5", message, message, false);
	}
}
