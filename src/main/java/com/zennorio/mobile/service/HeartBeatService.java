/*
 * Sends one encrypted heartbeat request on each start, then arms a one-shot alarm one minute later
 * that fires HeartBratReceiver, which starts this service again while the game is still running.
 * The request carries device, token, resolution and the current game identifiers read from
 * GameActivity's static fields. The reply is handled by HeartBeatResponseHandler.
 */
package com.zennorio.mobile.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.zennorio.mobile.GameActivity;
import com.zennorio.mobile.activities.GloudApplication;
import com.zennorio.mobile.core.DesUtils;
import com.zennorio.mobile.core.HttpRequestTask;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.Md5Util;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.receiver.HeartBratReceiver;

import net.tsz.afinal.http.AjaxParams;

public class HeartBeatService extends Service {
	/**
     * 统计游戏在线时常(1分钟请求一次)。
     */
	private void sendHeartbeat() {
		final MyUser user = MyUser.getInstances(HeartBeatService.this);

		AjaxParams params = new AjaxParams();
		params.put("c", "Client");
		params.put("a", "gametrack");
		// Falls back to the resolution stored on the user when the application-wide value has not
		// been set.
		String res = GloudApplication.resolution;
		if (res == null) {
			res = user.getRes();
		}

		String plain = "deviceid=" + user.getUuid() + "&token=" + user.getToken()
				+ "&res=" + res + "&gameid="
				+ GameActivity.m_GameInfo.game_id + "&gsid="
				+ GameActivity.m_GameInfo.gs_id + "&gamecode="
				+ GameActivity.GAMECODE + "&status=0";
		// The token segment is removed before logging so it does not appear in the log.
		Logger.info("游戏心跳 参数：--》", plain.replace("&token=" + user.getToken(), ""));
		try {
			String des = DesUtils.encrypt(plain);
			params.put("auth", des);
			String md5 = Md5Util.signString(des);
			params.put("verify", md5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpRequestTask task = new HttpRequestTask(HeartBeatService.this,
				"http://data.gamehost.example/api.php", params, false,
				new HeartBeatResponseHandler(HeartBeatService.this, user));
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
		sendHeartbeat();
		AlarmManager alarmManager =  (AlarmManager) getSystemService(ALARM_SERVICE);  
		long trigger = SystemClock.elapsedRealtime() + 60*1000;//1分钟
		Intent alarmIntent = new Intent(this, HeartBratReceiver.class);
		alarmIntent.putExtra("SERVICEFLG", 1);
		// Request code 0 with no flags yields the same PendingIntent on every start, so each set
		// replaces the pending alarm instead of adding another.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0); 
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, trigger, pendingIntent);
		return super.onStartCommand(intent, flags, startId);
	}
}
