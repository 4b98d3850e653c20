/*
 * Carries one plain error report onto the main looper and uploads it with the given type, code and
 * message but no attached file. A successful upload therefore leaves the pending crash list alone.
 */
package com.zennorio.mobile.core;

import android.content.Context;

class ErrorReportRunnable implements Runnable {

	final ErrorLogReporter owner;
	private final Context context;
	private final String errorType;
	private final String errorCode;
	private final String errorMessage;

	ErrorReportRunnable(ErrorLogReporter errorLogReporter, Context context, String errorType, String errorCode, String errorMessage){
		owner = errorLogReporter;
		this.context = context;
		this.errorType = errorType;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	@Override
	public void run() {
		owner.uploadLog(context, errorType, errorCode, errorMessage, null, false);
	}
}
