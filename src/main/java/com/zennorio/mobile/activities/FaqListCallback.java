/*
 * Handles the FAQ content reply. On status 0 it stores all entries in contentInfos, which lets
 * both category listeners act, and then calls bindCategories. Other statuses go to NetErrorHandler
 * with the server message, malformed JSON reports 997, and a null, "null" or empty reply reports
 * 998.
 */
package com.zennorio.mobile.activities;

import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.entity.FaqContentInfo;

import org.json.JSONException;
import org.json.JSONObject;

class FaqListCallback implements com.zennorio.mobile.core.ResultCallback {
			final FaqActivity activity;

			FaqListCallback(FaqActivity activity) {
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
								// An empty ret array leaves contentInfos empty, so category clicks
								// and selections stay ignored.
								activity.contentInfos = com.alibaba.fastjson.JSON.parseArray(jsonResult.getJSONArray("ret").toString(), FaqContentInfo.class);
								Logger.logWithTag("QT所有问题\t","："+activity.contentInfos.toString());
								activity.bindCategories();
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
