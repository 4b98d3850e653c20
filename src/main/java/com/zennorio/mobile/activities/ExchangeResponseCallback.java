/*
 * Handles the redeem-code reply for ExchangeCenterActivity. On status 0 it reads ret.type to
 * update the local user, then always shows ret.msg in a message dialog. Other statuses go to
 * NetErrorHandler, malformed JSON reports 997, and a null, "null" or empty reply reports 998.
 */
package com.zennorio.mobile.activities;

import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.core.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ExchangeResponseCallback implements com.zennorio.mobile.core.ResultCallback {
			final ExchangeCenterActivity activity;

			ExchangeResponseCallback(ExchangeCenterActivity activity) {
				this.activity = activity;
			}

			@Override
			public void onResult(final String result) {
				Logger.log("兑换中心返回值 =>" + result);
				if (result != null && !"null".equals(result) && !"".equals(result)) {

					try {
						JSONObject jsonResult = new JSONObject(result);
						int status = jsonResult.getInt("status");
						switch (status) {
							case 0:
								int codeType = Integer.parseInt(jsonResult.getJSONObject("ret").getString("type"));
								// Type 5 refreshes user info from the server and sets the level
								// from ret.level. Type 6 adds ret.game to the privilege games. Any
								// other type changes nothing locally.
								switch (codeType) {
									case 5:
										ServerApi.fetchUserInfo(activity);
										activity.user.setUserlevel(Integer.parseInt(jsonResult.getJSONObject("ret").getString("level")));
										break;
									case 6:
										StringBuilder gameStrings = new StringBuilder();
										// Entries are comma-joined: an existing "12" plus ret.game
										// "34" gives "12,34", and with no existing value the
										// result is just "34".
										if(! StringUtil.isEmpty(activity.user.getPrivilege_game())){
											gameStrings.append(activity.user.getPrivilege_game()+",");
										}
										gameStrings.append(jsonResult.getJSONObject("ret").getString("game"));
										activity.user.setPrivilege_game(gameStrings.toString());
										break;
								}
								String retMessage = jsonResult.getJSONObject("ret").getString("msg");
								activity.showMessageDialog(retMessage);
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
