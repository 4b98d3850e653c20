/*
 * Callback for the hot keyword request of SearchActivity. A good reply is parsed into
 * HotGameKeyWords, stored on the activity and handed to hotAdapter. Failures go to NetErrorHandler
 * with code 998 for an empty reply, the server status for an error reply and 997 for a parse
 * error.
 */
package com.zennorio.mobile.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.core.ResultCallback;
import com.zennorio.mobile.entity.HotGameKeyWords;

import org.json.JSONException;
import org.json.JSONObject;

class HotKeyWordsResponseHandler implements ResultCallback {
    final SearchActivity activity;

    HotKeyWordsResponseHandler(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override // com.zennorio.mobile.core.ResultCallback
    public void onResult(String result) {
        Logger.log("获取所有热门游戏字段列表：.." + result);
        // On this path and the parse error path the progress bar is left as it is. Only the status
        // error path and the success path hide it.
        if (result == null || "".equals(result) || "null".equals(result)) {
            new NetErrorHandler(this.activity, 998);
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            int status = json.getInt("status");
            // For a non-zero status, the server's own status and msg are reported.
            if (status != 0) {
                new NetErrorHandler(this.activity, status, json.getString("msg"));
                this.activity.progressBar.setVisibility(View.GONE);
                return;
            }
            // The list is stored on the activity before the adapter receives it.
            this.activity.hotKeywords = JSON.parseArray(json.getJSONArray("ret").toString(), HotGameKeyWords.class);
            this.activity.progressBar.setVisibility(View.GONE);
            this.activity.hotAdapter.setHotGameWords(this.activity.hotKeywords);
        } catch (JSONException e) {
            // Malformed JSON and missing keys end here with code 997.
            new NetErrorHandler(this.activity, 997);
            e.printStackTrace();
        }
    }
}
