// Stand-in for Umeng's online config agent: fetches the parameters the API stand-in publishes and keeps them.
package com.umeng.onlineconfig;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;

public class OnlineConfigAgent {

	private static final String URL = "http://api-host.example/api.php?c=Client&a=onlineconfig";
	private static final OnlineConfigAgent instance = new OnlineConfigAgent();

	public static OnlineConfigAgent getInstance() {
		return instance;
	}

	/** Fetches the parameters in the background; getConfigParams reads them once they are kept. */
	public void updateOnlineConfig(Context context) {
		final SharedPreferences prefs = prefs(context);
		new Thread() {
			@Override
			public void run() {
				try (InputStream in = new URL(URL).openStream()) {
					JSONObject ret = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("ret");
					SharedPreferences.Editor editor = prefs.edit();
					for (Iterator<String> keys = ret.keys(); keys.hasNext();) {
						String key = keys.next();
						editor.putString(key, ret.getString(key));
					}
					editor.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	public String getConfigParams(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("online_config", Context.MODE_PRIVATE);
	}
}
