/*
 * Handles the game detail reply. On status 0 it stores the parsed detail in the static
 * GameDetailActivity.gameDetail, which all instances share and LaunchGameHandler reads, then runs
 * prepareGameInfo and bindGameData in that order. Other statuses go to NetErrorHandler with the
 * server message, malformed JSON reports 997, and a null, "null" or empty reply reports 998.
 */
package com.zennorio.mobile.activities;

import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.entity.GameDetailEntity;

import org.json.JSONException;
import org.json.JSONObject;

class GameDetailCallback implements com.zennorio.mobile.core.ResultCallback {

			final GameDetailActivity activity;

			GameDetailCallback(GameDetailActivity activity) {
				this.activity = activity;
			}

			@Override
			public void onResult(final String result) {
				if (result != null && !"null".equals(result) && !"".equals(result)) {
					Logger.log("获取游戏详情：.." +result);
					try {
						JSONObject jsonResult = new JSONObject(result);
						int status = jsonResult.getInt("status");
						switch (status) {
							case 0:
								GameDetailActivity.gameDetail = com.alibaba.fastjson.JSON.parseObject(jsonResult.getJSONObject("ret").toString(), GameDetailEntity.class);
								activity.prepareGameInfo();
								activity.bindGameData();
								break;
							default:
								new NetErrorHandler(activity, status, jsonResult.getString("msg"));
								break;
						}
					} catch (JSONException e) {
						new NetErrorHandler(activity, 997);
						e.printStackTrace();
					}
				}else {
					new NetErrorHandler(activity, 998);
				}
			}
		}
