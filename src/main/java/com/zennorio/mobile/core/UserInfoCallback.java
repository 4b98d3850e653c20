/*
 * Copies the account fields of a successful user-info reply into the given MyUser, then calls
 * ServerApi.fetchPrivileges. A non-zero status hands the server's code and msg to NetErrorHandler.
 * An empty reply is ignored.
 */
package com.zennorio.mobile.core;

import android.content.Context;

import com.zennorio.mobile.entity.MyUser;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback implements ResultCallback {
	private final MyUser user;
	private final Context context;

	UserInfoCallback(MyUser user, Context context) {
		this.user = user;
		this.context = context;
	}

	@Override
	public void onResult(String results) {
		Logger.log("获取用户信息返回值：.." + results);
		if (results == null || "".equals(results) || "null".equals(results))
			return;

		try {
			JSONObject json = new JSONObject(results);

			int status = json.getInt("status");
			switch (status) {
			case 0:
				// Every key is required: a missing or mistyped one throws JSONException part way
				// through, leaving the earlier setters applied and skipping fetchPrivileges.
				JSONObject jdata = json.getJSONObject("ret");
				user.setUserid(jdata.getString("account_id"));
				user.setNickname(jdata.getString("nickname"));
				user.setExp(jdata.getInt("exp"));
				user.setAvatar(jdata.getString("avatar"));
				user.setUserlevel(jdata.getInt("level"));
				user.setVip(jdata.getInt("vip"));
				user.setVip_validity_time(jdata.getInt("vip_validity_time"));
				user.setMail(jdata.getString("bind_email"));
				user.setPhone(jdata.getString("bind_phone"));
				user.setMycoin(jdata.getInt("mycoin"));
				user.setPositionid(jdata.getInt("positionid"));
				user.setSeries(jdata.getInt("series"));
				user.setStage(jdata.getInt("stage"));
				user.setSign(jdata.getInt("sign"));
				ServerApi.fetchPrivileges(context);
				break;
			default:
				new NetErrorHandler(context, status, json.getString("msg"));
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
