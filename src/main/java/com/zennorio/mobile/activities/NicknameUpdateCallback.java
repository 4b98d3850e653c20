/*
 * Carries the requested nickname from construction to the reply. On status 0 it copies the
 * nickname to activity.user and shows a success toast, and the screen stays open. Other statuses
 * go to NetErrorHandler with the server message, malformed JSON reports 997, and a null, "null" or
 * empty reply reports 998.
 */
package com.zennorio.mobile.activities;

import android.widget.Toast;

import com.zennorio.mobile.R;
import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.core.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies a nickname change to the user only once the server confirms it.
 */
class NicknameUpdateCallback implements com.zennorio.mobile.core.ResultCallback {

			final EditUserInfoActivity activity;

			NicknameUpdateCallback(EditUserInfoActivity activity, final String nickname) {
				this.activity = activity;
				this.nickname = nickname;
			}

			/**
			 * The nickname is fixed per request, so each update needs a new callback.
			 */
			private final String nickname;
			@Override
			public void onResult(String result) {
				if (result != null && !"null".equals(result) && !"".equals(result)) {

					try {
						JSONObject jsonResult = new JSONObject(result);
						int status = jsonResult.getInt("status");
						switch (status) {
							case 0:
								activity.user.setNickname(nickname);
								ToastHelper.makeToastFromResource(activity, R.string.change_success, Toast.LENGTH_LONG).show();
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
