/*
 * Runs one GET request off the main thread and delivers the body as a string to a ResultCallback
 * on the main thread, optionally showing a loading dialog while it runs. The dialog is built in
 * the constructor, shown in onPreExecute, and stopped in onResult before the callback runs. Any
 * failure of the request yields a null result rather than an exception.
 */
package com.zennorio.mobile.core;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class HttpRequestTask extends AsyncTask {

	private Context context;
	private String url;
	private LoadingDialog dialog;
	private AjaxParams params;
	private ResultCallback callback;
	private boolean showDialog = true;

	public HttpRequestTask(Context ctx, String url, AjaxParams params, boolean showDialog, ResultCallback callback) {
		this.url = url;
		this.params = params;
		this.context = ctx;
		this.showDialog = showDialog;
		this.callback = callback;

		dialog = new LoadingDialog(context);
		dialog.setLoadingMessage(null);
		
		
	}


	@Override
	protected void onPreExecute() {
		if (showDialog)
			dialog.showLoading();

		super.onPreExecute();
	}

	/**
	 * Builds the full URL, used here only for logging; with null params the URL is returned
	 * unchanged, while "u" with params "x=1" gives "u?x=1".
	 */
	public static String appendParams(String url, AjaxParams params) {


		if (params != null) {
			String param = params.getParamString();
			url = url + "?" + param;
		}
			
		return url;
	}
	
	protected String fetchSync(String... args) {
		FinalHttp http = new FinalHttp();
		http.configTimeout(6000);
		String returnValue = null;
		Logger.warn("ZQ", "URL==>"+appendParams(url, params));
		try {
			// Exceptions from the request are caught and leave null as the result, which the
			// callback must handle.
			returnValue = (String) http.getSync(url, params);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return returnValue;
	}


	public final void dismissDialog() {
		// The context is cast to Activity, so tasks that show the dialog need an Activity context;
		// the dialog is left alone if that Activity is finishing.
		if (dialog != null && !((Activity) context).isFinishing())
			dialog.stopLoading();
	}

	protected void onResult(String result) {
		super.onPostExecute(result);
		if (showDialog)
			dismissDialog();
		try {
			// Exceptions thrown by the callback are caught and printed, so they do not reach the
			// task framework.
			this.callback.onResult(result);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected Object doInBackground(Object... args) {
		
		return fetchSync();
	}


	@Override
	protected void onPostExecute(Object result) {
		onResult((String) result);
	}

}
