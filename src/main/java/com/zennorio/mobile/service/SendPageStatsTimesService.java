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
		SharedPreferences p = getSharedPreferences("set_xml",
				MODE_PRIVATE);
		boolean is_sending = p.getBoolean("is_sending", false);

		String show_time_pages = p.getString("show_time_pages", "");
		String show_time_pages2= p.getString("show_time_pages_info", "");
		String requestUrl = "";
		if (!show_time_pages.isEmpty()) {
			p.edit().putString("show_time_pages", "").commit();

			if (show_time_pages2.isEmpty()) {
				p.edit().putString("show_time_pages_info", show_time_pages)
						.commit();
				requestUrl = "[" + show_time_pages + "]";
			} else {
				if (is_sending) {
					p.edit().putString("show_time_pages", show_time_pages)
							.commit();
					SendPageStatsTimesService.this.stopSelf();
					return;
				} else {
					p.edit()
							.putString("show_time_pages_info",
									show_time_pages + "," + show_time_pages2)
							.commit();
					requestUrl = "[" + show_time_pages2 + ","
							+ show_time_pages + "]";
				}
			}
		} else {
			if (show_time_pages2.isEmpty() || is_sending) { // 没有新的页面信息，且没有待发送的或正在发送中
				SendPageStatsTimesService.this.stopSelf();
				return;
			}
			requestUrl = "[" + show_time_pages2 + "]";
		}

		Logger.debug("停留页面的时间。。。。。字符串", requestUrl);
		p.edit().putBoolean("is_sending", true).commit();

		MyUser.getInstances(SendPageStatsTimesService.this);
		MyUser user = MyUser.getInstances(SendPageStatsTimesService.this);

		AjaxParams params = new AjaxParams();

		params.put("deviceid", user.getUuid());
		params.put("token", user.getToken());
		params.put("type", ServerApi.getDeviceModel(SendPageStatsTimesService.this));
		params.put("pid", ServerApi.getPlatform(SendPageStatsTimesService.this));
		params.put("ver", ServerApi.getAppVersionCode(SendPageStatsTimesService.this));
		params.put("data", requestUrl);

		RequestTask task = new RequestTask(SendPageStatsTimesService.this,
				"http://data.gamehost.example/api.php?m=Main&c=Chart&a=heartbeat",
				params, false,new PageStatsResponseHandler(SendPageStatsTimesService.this, p), true);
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
