/*
 * Run on the main looper by NetErrorHandler's three-argument constructor. It shows a short toast
 * built from the error_tips format with the message and the numeric code, then reports the same
 * error with type "1" and the code as text.
 */
package com.zennorio.mobile.core;

import android.content.Context;
import android.widget.Toast;

import com.zennorio.mobile.R;

class ErrorTipRunnable implements Runnable {

	final NetErrorHandler owner;
	private final Context context;
	private final String message;
	private final int code;

	ErrorTipRunnable(NetErrorHandler netErrorHandler, Context context, String message, int code){
		owner = netErrorHandler;
		this.context = context;
		this.message = message;
		this.code = code;
	}

	@Override
	public void run() {
		ToastHelper.makeToast(context, String.format(context.getString(R.string.error_tips), message,code),Toast.LENGTH_SHORT).show();
		new ErrorLogReporter(context, code + "", "1", message);
	}
}
