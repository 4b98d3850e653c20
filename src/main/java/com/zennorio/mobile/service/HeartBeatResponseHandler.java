package com.zennorio.mobile.service;

import android.content.Intent;

import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.ResultCallback;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.entity.MyUser;

import org.json.JSONException;
import org.json.JSONObject;

class HeartBeatResponseHandler implements ResultCallback {
	 final HeartBeatService service;
	 private final MyUser user;
    HeartBeatResponseHandler(HeartBeatService service, MyUser user) {
        this.service = service;
        this.user = user;
    }

	@Override
	public void onResult(String result) {
		Logger.log("验证服务器返回值.." + result);
		if (result != null && !"".equals(result) && !"null".equals(result)) {
			try {
				JSONObject j = new JSONObject(result);
				int status = j.getInt("status");
				if(2==status){
					ServerApi.fetchUserInfo(service);
					Intent intent = new Intent();
					intent.setAction("com.zennorio.mobile.activities.systemgamebrodecaserecever");
					intent.putExtra("type_flag", 3);
					JSONObject j2 = j.getJSONObject("ret");
					String msg = j2.getString("msg");
					user.setSeries(j2.getInt("series"));
					user.setStage(j2.getInt("stage"));
					user.setUserlevel(j2.getInt("level"));
					user.setSign(j2.getInt("sign"));
					intent.putExtra("UPDAUSERLEVER", msg);
					service.sendBroadcast(intent);
				}else if(1==status){
					JSONObject j2 = j.getJSONObject("ret");
					user.setSeries(j2.getInt("series"));
					user.setStage(j2.getInt("stage"));
					user.setSign(j2.getInt("sign"));
					Intent intent = new Intent();
					intent.setAction("com.zennorio.mobile.activities.systemgamebrodecaserecever");
					intent.putExtra("type_flag", 3);
					intent.putExtra("UPDAUSERLEVER", "签到成功");
					service.sendBroadcast(intent);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
