package com.zennorio.mobile.core;

import android.os.Handler;
import android.os.Looper;
import android.content.Context;
import android.widget.Toast;

import com.zennorio.mobile.R;

public class NetErrorHandler {

	public NetErrorHandler(Context context, int error) {
		String ferrorammage = "";
		switch (error) {
		case -100:
			ferrorammage = context.getString(R.string.net_error_100);
			ToastHelper.makeToast(context, String.format(context.getString(R.string.net_error_100), error), Toast.LENGTH_LONG).show();
			break;
		case -101:
			ferrorammage = context.getString(R.string.net_error_101);
			ToastHelper.makeToast(context, String.format(context.getString(R.string.net_error_101), error), Toast.LENGTH_LONG).show();
			break;
		case -102:
			ferrorammage = context.getString(R.string.net_error_102);
			ToastHelper.makeToast(context, String.format(context.getString(R.string.net_error_102), error), Toast.LENGTH_LONG).show();
			break;
		case -103:
			ferrorammage = context.getString(R.string.net_error_103);
			ToastHelper.makeToast(context, String.format(context.getString(R.string.net_error_103), error), Toast.LENGTH_LONG).show();
			break;
		case -104:
			ferrorammage = context.getString(R.string.net_error_104);
			ToastHelper.makeToast(context, String.format(context.getString(R.string.net_error_104), error), Toast.LENGTH_LONG).show();
			break;
		case 998:
			ferrorammage = context.getString(R.string.net_error);
			ToastHelper.makeToast(context, String.format(context.getString(R.string.net_error), error), Toast.LENGTH_LONG).show();
			break;
		case 997:
			ferrorammage = context.getString(R.string.resolve_fail);
			ToastHelper.makeToast(context, String.format(context.getString(R.string.resolve_fail), error), Toast.LENGTH_LONG).show();
			break;
		default:
			ferrorammage = context.getString(R.string.unknow_error);
			ToastHelper.makeToast(context, String.format(context.getString(R.string.unknow_error), error), Toast.LENGTH_LONG).show();
			break;
		}
		if (ferrorammage != "") {
			new ErrorLogReporter(context, error + "", "1", ferrorammage);
		}
	}

	public NetErrorHandler(Context context, int error, String ferrorammage) {
		final Context c = context;
		final String ftips = ferrorammage;
		final int ferror = error;
		new Handler(Looper.getMainLooper()).post(new ErrorTipRunnable(this,c,ftips,ferror));
	}


}
