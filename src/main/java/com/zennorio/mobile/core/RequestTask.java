package com.zennorio.mobile.core;

import android.content.Context;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * HttpRequestTask that sends its parameters by POST when post is true.
 */
public class RequestTask extends HttpRequestTask {

	private String url;
	private AjaxParams params;
	private boolean post;

	public RequestTask(Context ctx, String url, AjaxParams params, boolean showDialog, ResultCallback callback, boolean post) {
		super(ctx, url, params, showDialog, callback);
		this.url = url;
		this.params = params;
		this.post = post;
	}

	@Override
	protected String fetchSync(String... args) {
		if (!post)
			return super.fetchSync(args);
		FinalHttp http = new FinalHttp();
		http.configTimeout(6000);
		try {
			return (String) http.postSync(url, params);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
