/*
 * Uploads page stay times kept in the set_xml preferences under two keys: show_time_pages collects
 * newly recorded entries, and show_time_pages_info holds the batch being sent or awaiting retry.
 * is_sending keeps uploads from overlapping. Each start moves new entries into the pending batch,
 * sets is_sending and posts the batch wrapped in brackets. PageStatsResponseHandler then clears
 * the flag and stops the service.
 */
package com.zennorio.mobile.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.RequestTask;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.entity.MyUser;

import net.tsz.afinal.http.AjaxParams;

/**
 * 上报页面停留时间
 * 
 */
public class SendPageStatsTimesService extends Service {
	private void uploadPageStayTimes() {
		SharedPreferences prefs = getSharedPreferences("set_xml",
				MODE_PRIVATE);
		boolean isSending = prefs.getBoolean("is_sending", false);

		String newPages = prefs.getString("show_time_pages", "");
		String pendingPages= prefs.getString("show_time_pages_info", "");
		String data = "";
		if (!newPages.isEmpty()) {
			prefs.edit().putString("show_time_pages", "").commit();

			if (pendingPages.isEmpty()) {
				prefs.edit().putString("show_time_pages_info", newPages)
						.commit();
				data = "[" + newPages + "]";
			} else {
				// While an upload is in flight, new entries go back into show_time_pages so a
				// later start sends them, instead of mixing them into the batch being sent.
				if (isSending) {
					prefs.edit().putString("show_time_pages", newPages)
							.commit();
					SendPageStatsTimesService.this.stopSelf();
					return;
				} else {
					// The stored order is new then pending, but the sent data is pending then new;
					// e.g. pending a and new b store b,a yet send [a,b].
					prefs.edit()
							.putString("show_time_pages_info",
									newPages + "," + pendingPages)
							.commit();
					data = "[" + pendingPages + ","
							+ newPages + "]";
				}
			}
		} else {
			// With no new entries, the pending batch is resent only if it exists and no upload is
			// running.
			if (pendingPages.isEmpty() || isSending) { // 没有新的页面信息，且没有待发送的或正在发送中
				SendPageStatsTimesService.this.stopSelf();
				return;
			}
			data = "[" + pendingPages + "]";
		}

		Logger.debug("停留页面的时间。。。。。字符串", data);
		// The flag is set before the request so a start arriving meanwhile does not send the same
		// batch again; the response handler resets it.
		prefs.edit().putBoolean("is_sending", true).commit();

		MyUser user = MyUser.getInstances(SendPageStatsTimesService.this);

		AjaxParams params = new AjaxParams();

		params.put("deviceid", user.getUuid());
		params.put("token", user.getToken());
		params.put("type", ServerApi.getDeviceModel(SendPageStatsTimesService.this));
		params.put("pid", ServerApi.getPlatform(SendPageStatsTimesService.this));
		params.put("ver", ServerApi.getAppVersionCode(SendPageStatsTimesService.this));
		params.put("data", data);

		RequestTask task = new RequestTask(SendPageStatsTimesService.this,
				"http://data.gamehost.example/api.php?m=Main&c=Chart&a=heartbeat",
				params, false,new PageStatsResponseHandler(SendPageStatsTimesService.this, prefs), true);
		task.execute();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		uploadPageStayTimes();
		return super.onStartCommand(intent, flags, startId);
	}
}
