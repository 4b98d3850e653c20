/*
 * Handles the FAQ category reply. On status 0 it stores the categories in catTitles before calling
 * loadFaqList; FaqListCallback's bindCategories and both category listeners index into that list.
 * Other statuses go to NetErrorHandler with the server message, malformed JSON reports 997, and a
 * null, "null" or empty reply reports 998.
 */
package com.zennorio.mobile.activities;

import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.entity.FaqContentTitle;

import org.json.JSONException;
import org.json.JSONObject;

class FaqCategoryCallback implements com.zennorio.mobile.core.ResultCallback {
			final FaqActivity activity;

			FaqCategoryCallback(FaqActivity activity) {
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
								activity.catTitles = com.alibaba.fastjson.JSON.parseArray(jsonResult.getJSONArray("ret").toString(),FaqContentTitle.class);
								Logger.logWithTag("QT所有问题分类\t","："+activity.catTitles.toString());
								activity.loadFaqList();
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
