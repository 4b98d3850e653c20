/*
 * Parses the server's configuration reply, copies four known settings into the "set_xml"
 * preferences, and reports to an optional ConfigListener. An empty reply gives code 998 with a
 * message chosen by the network check. A non-zero status passes the server's code and msg through,
 * or goes to NetErrorHandler when there is no listener. An org.json parse error gives -104.
 */
package com.zennorio.mobile.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennorio.mobile.R;
import com.zennorio.mobile.entity.ConfigInfoEntity;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ConfigCallback implements ResultCallback {

	private final Context context;
	private final ConfigListener listener;

	ConfigCallback(Context context, ConfigListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onResult(String results) {
		Logger.log("获取配置信息返回值：.." + results);
		// A null reference, an empty string and the literal text "null" all count as no reply.
		if (results == null || "".equals(results) || "null".equals(results)) {
			if (listener != null) {
				String msg;
				if (ServerApi.isNetworkAvailable(context)){
					msg = "目前网络有点堵 ,请稍后重试！";
				}else{
					msg = "亲爱的用户，请您先连接网络";
				}
				listener.onError(998, msg);
			}
			return;
		}
		try {
			JSONObject json = new JSONObject(results);

			int status = json.getInt("status");
			switch (status) {
			case 0:
				SharedPreferences sp = context.getSharedPreferences("set_xml",
						Context.MODE_PRIVATE);
				JSONArray value = json.getJSONArray("ret");
				List<ConfigInfoEntity> configList = JSON.parseArray(
						value.toString(), ConfigInfoEntity.class);
				// Keys other than qq, opendevice, networktest and open_visitor are skipped. "qq"
				// is stored under the key "QQ" and the rest under their own names, and each write
				// is committed on its own.
				for (int i = 0; i < configList.size(); i++) {
					if (configList.get(i).getKey().equals("qq")) {
						sp.edit()
								.putString("QQ", configList.get(i).getVal())
								.commit();
					} else if (configList.get(i).getKey().equals("opendevice")) {
						sp.edit()
								.putString("opendevice",
										configList.get(i).getVal()).commit();
					} else if (configList.get(i).getKey().equals("networktest")) {
						sp.edit()
								.putString("networktest",
										configList.get(i).getVal()).commit();
					} else if (configList.get(i).getKey().equals("open_visitor")) {
						sp.edit()
								.putString("open_visitor",
										configList.get(i).getVal()).commit();
					}
				}
				if (listener != null)
					listener.onSuccess();
				break;
			default:
				if (listener != null)
					listener.onError(status, json.getString("msg"));
				else
					new NetErrorHandler(context, status, json.getString("msg"));
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// The -104 code is also formatted into the net_error_104 string, so the message
			// carries the same number.
			if (listener != null)
				listener.onError(-104, String.format(context.getString(R.string.net_error_104), -104));
		}
	}
}
