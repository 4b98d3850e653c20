/*
 * Parses the announcement poll reply and routes it by marquee type: types 2 and 4 become
 * broadcasts to the in-game or out-of-game receiver, and type 3 updates stored maintenance
 * settings. A new instance is created by SystemAnnouncemtntService for each request. It writes
 * through that service's prefs and joinWithCommas, so the service's onCreate must already have
 * run.
 */
package com.zennorio.mobile.service;

import android.content.Intent;

import com.zennorio.mobile.GameActivity;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.ResultCallback;
import com.zennorio.mobile.entity.MarqueeEntity;

import org.json.JSONException;
import org.json.JSONObject;

class AnnouncementResponseHandler implements ResultCallback {
	 final SystemAnnouncemtntService service;
	 AnnouncementResponseHandler(SystemAnnouncemtntService service) {
        this.service = service;
    }

	@Override
	public void onResult(String result) {
		Logger.log("获取临时公告返回值.." + result);
		// Empty, null or literal "null" replies are ignored; a malformed body or missing status or
		// ret ends in the JSONException catch with nothing changed.
		if (result != null && !"".equals(result) && !"null".equals(result)) {
			try {
				JSONObject json = new JSONObject(result);
				int status = json.getInt("status");
				if (0 == status) {
					JSONObject ret = json.getJSONObject("ret");
					MarqueeEntity marquee = com.alibaba.fastjson.JSON.parseObject(ret
							.toString(), MarqueeEntity.class);
					if (marquee != null) {
						// 弹出公告
						if(marquee.getType()==2||marquee.getType()==4){
							Intent intent = new Intent();
							// In a game, type 2 is sent with type_flag 1, and type 4 with
							// type_flag 2 plus its desc; outside a game, type 4 is dropped.
							if(GameActivity.mIsStarted){//游戏中
								intent.setAction("com.zennorio.mobile.activities.systemgamebrodecaserecever");
								if(marquee.getType()==2){
									intent.putExtra("type_flag", 1);
								}else {
									intent.putExtra("type_flag", 2);
									intent.putExtra("WEIHUFUWUQI", marquee.getDesc());
								}
							}else{
								if(marquee.getType()==4){
									return;
								}
								intent.setAction("com.zennorio.mobile.activities.systembrodecaserecever");
							}
							intent.putExtra("system_announcent", marquee.getContent());
							intent.putExtra("system_announcent_time", marquee.getEndtime());
							intent.putExtra("system_announcent_id", marquee.getId());
							service.sendBroadcast(intent);
							// 维护公告
						}else if(marquee.getType()==3){
							// endtime is in seconds, so it is scaled to milliseconds before
							// comparing; e.g. endtime 100 compares against 100000 ms.
							if (System.currentTimeMillis() < Long.parseLong(marquee.getEndtime())*1000) {
								service.prefs.setString("WEIHUDAQU", service.joinWithCommas(marquee.getDesc()));
								service.prefs.setString("WEIHUDAQUCONTENT", marquee.getContent());
								service.prefs.save();
							}else{
								// Once the window has passed, both keys are blanked so the expired
								// maintenance data is no longer kept.
								service.prefs.setString("WEIHUDAQU", "");
								service.prefs.setString("WEIHUDAQUCONTENT", "");
								service.prefs.save();
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
