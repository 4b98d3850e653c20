/*
 * Handles the server reply to an upload of page stay times kept in preferences. A non-empty reply
 * clears "show_time_pages_info". Either way "is_sending" is reset to false, and an empty reply
 * also raises NetErrorHandler with code 998.
 */
package com.zennorio.mobile.core;

import android.content.Context;
import android.content.SharedPreferences;

class PageStayUploadCallback implements ResultCallback {
	private final SharedPreferences preferences;
	private final Context context;

	PageStayUploadCallback(SharedPreferences preferences, Context context) {
		this.preferences = preferences;
		this.context = context;
	}

	@Override
	public void onResult(String results) {
		Logger.log("想后台汇报页面停留时间返回值  .." + results);
		// The reply body is not parsed; any text other than empty or "null" counts as success.
		if(results != null && !"null".equals(results) && !"".equals(results)){
			preferences.edit().putString("show_time_pages_info", "").commit();
			preferences.edit().putBoolean("is_sending", false).commit();
			Logger.log("想后台汇报页面停留时间返回值  ..   提交成功。。。。。。。。");
		}else{
			Logger.log("想后台汇报页面停留时间返回值  ..   提交失败。。。。。。。。");
			preferences.edit().putBoolean("is_sending", false).commit();
			new NetErrorHandler(context, 998);
		}
	}
}
