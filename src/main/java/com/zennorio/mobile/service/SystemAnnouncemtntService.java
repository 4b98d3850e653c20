package com.zennorio.mobile.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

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
	PreferenceHelper prefs;
	private void requestAnnouncement() {
		final MyUser user = MyUser.getInstances(SystemAnnouncemtntService.this);
		AjaxParams params = new AjaxParams();
		params.put("c", "Business");
		params.put("a", "marquee");
		String t = "deviceid=" + user.getUuid() + "&token=" + user.getToken()+"&ver="+ServerApi.getAppVersionCode(SystemAnnouncemtntService.this);
		Logger.info("获取公告 参数：--》", t.replace("&token=" + user.getToken(), ""));
		try {
			String des = com.zennorio.mobile.core.DesUtils.encrypt(t);
			params.put("auth", des);
			String md5 = Md5Util.signString(des);
			params.put("verify", md5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpRequestTask task = new HttpRequestTask(SystemAnnouncemtntService.this, "http://data.gamehost.example/api.php", params, false,new AnnouncementResponseHandler(SystemAnnouncemtntService.this));
		task.execute();
	}
	
	public String joinWithCommas(String[] s) {  
        StringBuffer sb = new StringBuffer();  
        for (int i = 0; i < s.length; i++) {  
            if (i == s.length - 1) {  
                sb.append(s[i]); 
            } else {
                sb.append(s[i]+",");  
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
		AlarmManager am =  (AlarmManager) getSystemService(ALARM_SERVICE);  
		long trigger = SystemClock.elapsedRealtime() + 1000*20;
		Intent i = new Intent(this, SystemAnnouncemtntReceiver.class);
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0); 
		am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, trigger,pi);
		return super.onStartCommand(intent, flags, startId);
	}
}
