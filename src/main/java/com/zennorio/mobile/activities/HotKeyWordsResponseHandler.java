package com.zennorio.mobile.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.core.ResultCallback;
import com.zennorio.mobile.entity.HotGameKeyWords;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the hot keyword reply for SearchActivity. The keywords are handed to its adapter; every
 * failure is reported through NetErrorHandler.
 */
class HotKeyWordsResponseHandler implements ResultCallback {
    final SearchActivity activity;

    HotKeyWordsResponseHandler(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override // com.zennorio.mobile.core.ResultCallback
    public void onResult(String str) {
        Logger.log("获取所有热门游戏字段列表：.." + str);
        // The literal text "null" counts as an empty reply and is reported with 998, as is a null
        // or blank string.
        if (str == null || "".equals(str) || "null".equals(str)) {
            new NetErrorHandler(this.activity, 998);
            return;
        }
        try {
            JSONObject object = new JSONObject(str);
            int parseInt = object.getInt("status");
            if (parseInt != 0) {
                new NetErrorHandler(this.activity, parseInt, object.getString("msg"));
                // The progress bar is hidden only here and on success, not on the empty or
                // malformed-reply paths.
                this.activity.progressBar.setVisibility(View.GONE);
                return;
            }
            // A missing "ret" array throws JSONException and ends in the 997 branch.
            this.activity.hotKeywords = JSON.parseArray(object.getJSONArray("ret").toString(), HotGameKeyWords.class);
            this.activity.progressBar.setVisibility(View.GONE);
            this.activity.hotAdapter.setHotGameWords(this.activity.hotKeywords);
        } catch (JSONException e) {
            new NetErrorHandler(this.activity, 997);
            e.printStackTrace();
        }
    }
}
