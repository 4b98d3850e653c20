/*
 * Polls the server for a marquee announcement every 20 seconds. Each start sends one encrypted
 * request and arms a one-shot alarm that fires SystemAnnouncemtntReceiver, which starts this
 * service again. Replies go to AnnouncementResponseHandler, which stores maintenance data through
 * the prefs helper opened in onCreate and through joinWithCommas.
 */
package com.zennorio.mobile.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.zennorio.mobile.core.DesUtils;
import com.zennorio.mobile.core.HttpRequestTask;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.Md5Util;
import com.zennorio.mobile.core.PreferenceHelper;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.receiver.SystemAnnouncemtntReceiver;

import net.tsz.afinal.http.AjaxParams;

/**
 * 定时请求，系统广播推送消息
 * 
 */
public class SystemAnnouncemtntService extends Service {
	/**
	 * Opened in onCreate over set_xml and written by AnnouncementResponseHandler; it is null until
	 * onCreate has run.
	 */
	PreferenceHelper prefs;
	private void requestAnnouncement() {
		final MyUser user = MyUser.getInstances(SystemAnnouncemtntService.this);
		AjaxParams params = new AjaxParams();
		params.put("c", "Business");
		params.put("a", "marquee");
		// This plaintext is encrypted by DesUtils into auth, and that ciphertext is signed by
		// Md5Util into verify, in the same form as the heartbeat request.
		String plain = "deviceid=" + user.getUuid() + "&token=" + user.getToken()+"&ver="+ServerApi.getAppVersionCode(SystemAnnouncemtntService.this);
		Logger.info("获取公告 参数：--》", plain.replace("&token=" + user.getToken(), ""));
		try {
			String des = DesUtils.encrypt(plain);
			params.put("auth", des);
			String md5 = Md5Util.signString(des);
			params.put("verify", md5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpRequestTask task = new HttpRequestTask(SystemAnnouncemtntService.this, "http://data.gamehost.example/api.php", params, false,new AnnouncementResponseHandler(SystemAnnouncemtntService.this));
		task.execute();
	}
	
	/**
	 * Joins parts with commas and no trailing comma; e.g. {"a","b"} gives "a,b", and an empty
	 * array gives an empty string.
	 */
	public String joinWithCommas(String[] parts) {  
        StringBuffer sb = new StringBuffer();  
        for (int i = 0; i < parts.length; i++) {  
            if (i == parts.length - 1) {  
                sb.append(parts[i]); 
            } else {
                sb.append(parts[i]+",");  
            }  
        }  
        return sb.toString();  
    }  

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		prefs=new PreferenceHelper(SystemAnnouncemtntService.this, "set_xml");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		requestAnnouncement();
		//定时任务
		AlarmManager alarmManager =  (AlarmManager) getSystemService(ALARM_SERVICE);  
		// As with the heartbeat alarm, reusing request code 0 makes each set replace the previous
		// pending alarm, so only one poll is queued at a time.
		long trigger = SystemClock.elapsedRealtime() + 1000*20;
		Intent alarmIntent = new Intent(this, SystemAnnouncemtntReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0); 
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, trigger,pendingIntent);
		return super.onStartCommand(intent, flags, startId);
	}
}
