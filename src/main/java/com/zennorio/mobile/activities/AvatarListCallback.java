/*
 * Handles the server reply to the avatar list request for EditUserInfoActivity. On status 0 it
 * parses the "ret" object into a HeadImage, stores it in activity.avatarInfo, hides the progress
 * bar and hands the image data to the avatar adapter; AvatarUpdateCallback later reads avatarInfo.
 * Other statuses go to NetErrorHandler with the server message, malformed JSON reports code 997,
 * and a null, "null" or empty reply reports 998.
 */
package com.zennorio.mobile.activities;

import android.view.View;

import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.entity.HeadImage;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarListCallback implements com.zennorio.mobile.core.ResultCallback {
			final EditUserInfoActivity activity;

			AvatarListCallback(EditUserInfoActivity activity) {
				this.activity = activity;
			}
			@Override
			public void onResult(final String result) {
				Logger.log("获取头像信息：  .."+ result);
				if (result != null && !"null".equals(result) && !"".equals(result)) {
					try {
						JSONObject jsonResult = new JSONObject(result);
						int status = jsonResult.getInt("status");
						switch (status) {
							case 0:
								activity.avatarInfo = com.alibaba.fastjson.JSON.parseObject(jsonResult.getJSONObject("ret").toString(), HeadImage.class);
								activity.progressBar.setVisibility(View.GONE);
								activity.avatarAdapter.setHeadImage(activity.avatarInfo);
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
