/*
 * Handles the heartbeat reply. Statuses 2 and 1 both copy series, stage and sign from ret into the
 * shared MyUser and broadcast a type_flag 3 message to the in-game receiver. Status 2 also
 * refreshes user info and the level, sending the server's msg as the text; other statuses are
 * ignored.
 */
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
				JSONObject json = new JSONObject(result);
				int status = json.getInt("status");
				// fetchUserInfo is started before ret is parsed, so it runs even if a field below
				// is missing and a JSONException follows.
				if(2==status){
					ServerApi.fetchUserInfo(service);
					Intent intent = new Intent();
					intent.setAction("com.zennorio.mobile.activities.systemgamebrodecaserecever");
					intent.putExtra("type_flag", 3);
					JSONObject ret = json.getJSONObject("ret");
					String msg = ret.getString("msg");
					user.setSeries(ret.getInt("series"));
					user.setStage(ret.getInt("stage"));
					user.setUserlevel(ret.getInt("level"));
					user.setSign(ret.getInt("sign"));
					intent.putExtra("UPDAUSERLEVER", msg);
					service.sendBroadcast(intent);
				}else if(1==status){
					JSONObject ret = json.getJSONObject("ret");
					user.setSeries(ret.getInt("series"));
					user.setStage(ret.getInt("stage"));
					user.setSign(ret.getInt("sign"));
					Intent intent = new Intent();
					intent.setAction("com.zennorio.mobile.activities.systemgamebrodecaserecever");
					intent.putExtra("type_flag", 3);
					// Status 1 carries no message and no level, so a fixed sign-in success text is
					// sent instead.
					intent.putExtra("UPDAUSERLEVER", "签到成功");
					service.sendBroadcast(intent);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
