package com.zennorio.mobile.core;

import android.content.Context;

import com.zennorio.mobile.R;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.entity.SaveEntity;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

/**
 * Loads the saves of one game (Client/savelist) and deletes one (Client/delsave), then reloads.
 */
public class SaveListLoader implements ResultCallback {

	private Context context;
	private SaveListCallback callback;
	private String gameId;

	public SaveListLoader(Context context, SaveListCallback callback, String gameId) {
		this.context = context;
		this.callback = callback;
		this.gameId = gameId;
		request("savelist", "gameid=" + gameId);
	}

	public void deleteSave(SaveEntity entity) {
		request("delsave", "save_id=" + entity.getId());
	}

	private void request(String action, String plain) {
		MyUser user = MyUser.getInstances(context);
		AjaxParams params = new AjaxParams();
		params.put("c", "Client");
		params.put("a", action);
		try {
			String des = DesUtils.encrypt("deviceid=" + user.getUuid() + "&token=" + user.getToken() + "&" + plain);
			params.put("auth", des);
			params.put("verify", Md5Util.signString(des));
		} catch (Exception e) {
			e.printStackTrace();
		}
		new HttpRequestTask(context, "http://data.gamehost.example/api.php", params, false, this).execute();
	}

	@Override
	public void onResult(String result) {
		Logger.log("存档列表：.." + result);
		try {
			JSONObject json = new JSONObject(result);
			if (json.getInt("status") != 0) {
				callback.onServerError(json.getString("msg"));
			} else if (json.optJSONArray("ret") != null) {
				callback.onSaveListLoaded(com.alibaba.fastjson.JSON.parseArray(json.getJSONArray("ret").toString(), SaveEntity.class));
			} else {
				request("savelist", "gameid=" + gameId);
			}
		} catch (Exception e) {
			callback.onServerError(String.format(context.getString(R.string.net_error), 998));
		}
	}
}
