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
		if (result != null && !"".equals(result) && !"null".equals(result)) {
			try {
				JSONObject j = new JSONObject(result);
				int statu = j.getInt("status");
				if (0 == statu) {
					JSONObject jsonObject = j.getJSONObject("ret");
					MarqueeEntity mt = com.alibaba.fastjson.JSON.parseObject(jsonObject
							.toString(), MarqueeEntity.class);
					if (mt != null) {
						// 弹出公告
						if(mt.getType()==2||mt.getType()==4){
							Intent intent = new Intent();
							if(GameActivity.mIsStarted){//游戏中
								intent.setAction("com.zennorio.mobile.activities.systemgamebrodecaserecever");
								if(mt.getType()==2){
									intent.putExtra("type_flag", 1);
								}else {
									intent.putExtra("type_flag", 2);
									intent.putExtra("WEIHUFUWUQI", mt.getDesc());
								}
							}else{
								if(mt.getType()==4){
									return;
								}
								intent.setAction("com.zennorio.mobile.activities.systembrodecaserecever");
							}
							intent.putExtra("system_announcent", mt.getContent());
							intent.putExtra("system_announcent_time", mt.getEndtime());
							intent.putExtra("system_announcent_id", mt.getId());
							service.sendBroadcast(intent);
							// 维护公告
						}else if(mt.getType()==3){
							if (System.currentTimeMillis() < Long.parseLong(mt.getEndtime())*1000) {
								service.prefs.setString("WEIHUDAQU", service.joinWithCommas(mt.getDesc()));
								service.prefs.setString("WEIHUDAQUCONTENT", mt.getContent());
								service.prefs.save();
							}else{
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
