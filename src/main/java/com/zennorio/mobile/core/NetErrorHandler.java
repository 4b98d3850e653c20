/*
 * Turns a network error code into a user-facing toast and a server error report of type "1". The
 * two-argument constructor picks a string resource for the codes -100 to -104, 998 and 997, falls
 * back to a generic one for anything else, and shows the toast on the calling thread. The
 * three-argument constructor takes its own message and posts the toast and report to the main
 * looper through ErrorTipRunnable.
 */
package com.zennorio.mobile.core;

import android.os.Handler;
import android.os.Looper;
import android.content.Context;
import android.widget.Toast;

import com.zennorio.mobile.R;

public class NetErrorHandler {

	/**
	 * Shows the toast directly, so it must be called on a thread with a looper, normally the main
	 * thread. Each resource string serves both as the toast's format pattern, with the code as its
	 * argument, and unformatted as the reported message.
	 */
	public NetErrorHandler(Context context, int error) {
		String errorMessage = "";
		switch (error) {
		case -100:
			errorMessage = context.getString(R.string.net_error_100);
			ToastHelper.makeToast(context, String.format(context.getString(R.string.net_error_100), error), Toast.LENGTH_LONG).show();
			break;
		case -101:
			errorMessage = context.getString(R.string.net_error_101);
			ToastHelper.makeToast(context, String.format(context.getString(R.string.net_error_101), error), Toast.LENGTH_LONG).show();
			break;
		case -102:
			errorMessage = context.getString(R.string.net_error_102);
			ToastHelper.makeToast(context, String.format(context.getString(R.string.net_error_102), error), Toast.LENGTH_LONG).show();
			break;
		case -103:
			errorMessage = context.getString(R.string.net_error_103);
			ToastHelper.makeToast(context, String.format(context.getString(R.string.net_error_103), error), Toast.LENGTH_LONG).show();
			break;
		case -104:
			errorMessage = context.getString(R.string.net_error_104);
			ToastHelper.makeToast(context, String.format(context.getString(R.string.net_error_104), error), Toast.LENGTH_LONG).show();
			break;
		case 998:
			errorMessage = context.getString(R.string.net_error);
			ToastHelper.makeToast(context, String.format(context.getString(R.string.net_error), error), Toast.LENGTH_LONG).show();
			break;
		case 997:
			errorMessage = context.getString(R.string.resolve_fail);
			ToastHelper.makeToast(context, String.format(context.getString(R.string.resolve_fail), error), Toast.LENGTH_LONG).show();
			break;
		default:
			errorMessage = context.getString(R.string.unknow_error);
			ToastHelper.makeToast(context, String.format(context.getString(R.string.unknow_error), error), Toast.LENGTH_LONG).show();
			break;
		}
		if (errorMessage != "") {
			new ErrorLogReporter(context, error + "", "1", errorMessage);
		}
	}

	/**
	 * Can be called from a background thread, since all the work is posted to the main looper; the
	 * constructed object itself holds nothing.
	 */
	public NetErrorHandler(Context context, int error, String errorMessage) {
		new Handler(Looper.getMainLooper()).post(new ErrorTipRunnable(this,context,errorMessage,error));
	}


}
