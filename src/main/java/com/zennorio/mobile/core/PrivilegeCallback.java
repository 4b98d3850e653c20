/*
 * Reads the privileged game list from a server reply into the given user. Status 0 joins the
 * ret.game array with ServerApi.joinWithComma and stores the result. Any other status stores an
 * empty string. An empty reply or an org.json parse error leaves the user unchanged.
 */
package com.zennorio.mobile.core;

import com.zennorio.mobile.entity.MyUser;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PrivilegeCallback implements ResultCallback {
	private final MyUser user;

	PrivilegeCallback(MyUser user) {
		this.user = user;
	}

	@Override
	public void onResult(String results) {
		Logger.log("获取用户特权游戏返回值：.." + results);
		if (results == null || "".equals(results) || "null".equals(results))
			return;

		try {
			JSONObject json = new JSONObject(results);
			int status = json.getInt("status");
			JSONObject ret;
			switch (status) {
			case 0:
				ret = json.getJSONObject("ret");
				List<String> gamelist = JSON.parseArray(
						ret.getJSONArray("game").toString(), String.class);
				user.setPrivilege_game(ServerApi.joinWithComma(gamelist));
				break;
			default:
				user.setPrivilege_game("");
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
