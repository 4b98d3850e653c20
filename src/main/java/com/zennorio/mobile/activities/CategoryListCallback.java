/*
 * Parses the server reply for the game category list and hands the result to GameListViewActivity.
 * On status 0 the ret array becomes activity.categories and feeds the category adapter. Any other
 * status, or malformed JSON, is passed to NetErrorHandler.
 */
package com.zennorio.mobile.activities;

import com.zennorio.mobile.entity.CategoryEntity;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.core.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CategoryListCallback implements ResultCallback {

    final GameListViewActivity activity;

    CategoryListCallback(GameListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String msg) {
        Logger.info("获取游戏分类.." + msg);
        // A reply that is null, empty or the literal text null is dropped silently, with no error
        // shown.
        if (msg != null && !"".equals(msg) && !"null".equals(msg)) {
            JSONObject result;
            int status;
            try {
                result = new JSONObject(msg);
                status = result.getInt("status");
                if (status == 0) {
                    JSONArray cats = result.getJSONArray("ret");
                    // The org.json array is turned back into text so that fastjson can map each
                    // element onto CategoryEntity.
                    activity.categories = com.alibaba.fastjson.JSON.parseArray(cats.toString(), CategoryEntity.class);
                    activity.catAdapter.setClassifyTitles(activity.categories);
                } else {
                    new NetErrorHandler(activity, status, result.getString("msg"));
                }
            } catch (JSONException e) {
                new NetErrorHandler(activity, 997);
                e.printStackTrace();
            }
        }
    }
}
