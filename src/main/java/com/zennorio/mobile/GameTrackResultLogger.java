/*
 * Takes the server's reply to gametrack; it logs every reply and parses non-empty ones without
 * changing any state.
 */
package com.zennorio.mobile;

import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the reply to gametrack and parses its status. Unlike GameStartResultHandler, it schedules nothing
 * afterwards.
 */
class GameTrackResultLogger implements ResultCallback {
	final GameActivity activity;

	GameTrackResultLogger(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		Logger.info("\u9A8C\u8BC1\u670D\u52A1\u5668\u8FD4\u56DE\u503C.." + result);
		// Null, empty and literal "null" replies are only logged.
		if(result != null && !"".equals(result) && !"null".equals(result)) {
			try {
				// A reply that is not a JSON object or lacks an integer status throws and is
				// printed.
				JSONObject jsonobject = new JSONObject(result);
				int status = jsonobject.getInt("status");
			} catch(JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
		}
	}
}
