/*
 * Finishes one page stay-time upload for SendPageStatsTimesService. On any non-empty reply it
 * clears the pending batch; on an empty one it keeps the batch for a later retry and reports a
 * network error with code 998. Either way it clears is_sending and stops the service.
 */
package com.zennorio.mobile.service;

import android.content.SharedPreferences;

import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.core.ResultCallback;

class PageStatsResponseHandler implements ResultCallback {
	 final SendPageStatsTimesService service;
	 private final SharedPreferences preferences;
    PageStatsResponseHandler(SendPageStatsTimesService service, SharedPreferences preferences) {
        this.service = service;
        this.preferences = preferences;
    }
	@Override
	public void onResult(String result) {
		Logger.log("想后台汇报页面停留时间返回值  .." + result);
		// Any non-empty body counts as success; the reply content itself is not checked.
		if (result != null && !"null".equals(result) && !"".equals(result)) {
			 preferences.edit().putString("show_time_pages_info", "").commit();
             preferences.edit().putBoolean("is_sending", false).commit();
             Logger.log("想后台汇报页面停留时间返回值  ..   提交成功。。。。。。。。");
             service.stopSelf();
		}else{
			Logger.log("想后台汇报页面停留时间返回值  ..   提交失败。。。。。。。。");
			 preferences.edit().putBoolean("is_sending", false).commit();
			 new NetErrorHandler(service, 998);
			 service.stopSelf();
		}
	}
}
