/*
 * On status 0, stores the server's random nickname list in activity.nickNames without touching the
 * UI. Other statuses go to NetErrorHandler with the server message, malformed JSON reports 997,
 * and a null, "null" or empty reply reports 998.
 */
package com.zennorio.mobile.activities;

import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.entity.RandomNickName;

import org.json.JSONException;
import org.json.JSONObject;

class NickNameListCallback implements com.zennorio.mobile.core.ResultCallback {
			final EditUserInfoActivity activity;

			NickNameListCallback(EditUserInfoActivity activity) {
				this.activity = activity;
			}
			@Override
			public void onResult(final String result) {
				if (result != null && !"null".equals(result) && !"".equals(result)) {
					try {
						JSONObject jsonResult = new JSONObject(result);
						int status = jsonResult.getInt("status");
						switch (status) {
							case 0:
								// A failed request leaves any earlier nickNames list in place.
								activity.nickNames = com.alibaba.fastjson.JSON.parseArray(jsonResult.getJSONArray("ret").toString(), RandomNickName.class);
								break;
							default:
								new NetErrorHandler(activity, status, jsonResult.getString("msg"));
								break;
						}
					} catch (JSONException e) {
						new NetErrorHandler(activity, 997);
						e.printStackTrace();
					}
				} else {
					new NetErrorHandler(activity, 998);
				}
			}
		}
