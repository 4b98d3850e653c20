/*
 * Loads the game list into the gallery test screen. On status 0 it stores the parsed games, hands
 * them to the adapter and jumps to the middle position. A non-zero status shows the server message
 * as a toast and also passes it to NetErrorHandler, malformed JSON goes to ErrorLogReporter, and a
 * null, "null" or empty reply is ignored.
 */
package com.zennorio.mobile.activities;

import android.content.Context;
import android.widget.Toast;

import com.zennorio.mobile.core.ErrorLogReporter;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.core.ToastHelper;
import com.zennorio.mobile.entity.GameEntity;

import org.json.JSONException;
import org.json.JSONObject;

class GalleryGameListCallback implements com.zennorio.mobile.core.ResultCallback {
	final GalleryTestActivity activity;
	private final Context context;

	GalleryGameListCallback(GalleryTestActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onResult(final String result) {
		Logger.log("获取所有游戏列表：.."+result);
		if(result != null && !"".equals(result) && !"null".equals(result)){
			try {
				JSONObject jsonObject= new JSONObject(result);
				int status = jsonObject.getInt("status");
				if(status == 0){
					activity.games = com.alibaba.fastjson.JSON.parseArray(jsonObject.getJSONArray("ret").toString(), GameEntity.class);
					activity.galleryAdapter.setGames(activity.games);
					// start in the middle of the endless gallery
					int pos = Integer.MAX_VALUE / 2;
					activity.gallery.setSelection(pos);
				}else{
					ToastHelper.makeToast(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					new NetErrorHandler(context, status, jsonObject.getString("msg"));
				}
			} catch (JSONException e) {
				new ErrorLogReporter(context, e);
				e.printStackTrace();
			}
		}
	}
}
