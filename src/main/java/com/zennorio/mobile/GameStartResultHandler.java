package com.zennorio.mobile;

import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.ResultCallback;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to gamestart. A status of 0 schedules one HeartbeatStartTask 60 s later. Null,
 * empty, "null" or unparsable replies only log.
 */
class GameStartResultHandler implements ResultCallback {
	final GameActivity activity;

	GameStartResultHandler(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		Logger.info("\u9A8C\u8BC1\u670D\u52A1\u5668\u8FD4\u56DE\u503C.." + result);
		if(result != null && !"".equals(result) && !"null".equals(result)) {
			try {
				JSONObject jsonobject = new JSONObject(result);
				int status = jsonobject.getInt("status");
				if(status == 0) {
					Timer timer = new Timer();
					timer.schedule(new HeartbeatStartTask(this), 60000L);
				}
			} catch(JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
		}
	}
}
