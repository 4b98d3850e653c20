/*
 * Callback for the game list request of SearchGameResultsActivity. It parses the JSON reply into
 * GameEntity objects for showResults, or it hides the progress bar and reports an error code
 * through NetErrorHandler.
 */
package com.zennorio.mobile.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.core.ResultCallback;
import com.zennorio.mobile.entity.GameEntity;

import org.json.JSONException;
import org.json.JSONObject;

class GameListResponseHandler implements ResultCallback {
    final SearchGameResultsActivity activity;

    GameListResponseHandler(SearchGameResultsActivity searchGameResultsActivity) {
        this.activity = searchGameResultsActivity;
    }

    @Override
    public void onResult(String result) {
        Logger.log("获取所有游戏列表：.." + result);
        // A missing reply, including the literal text null, is reported as code 998.
        if (result == null || "".equals(result) || "null".equals(result)) {
            this.activity.progressBar.setVisibility(View.GONE);
            new NetErrorHandler(this.activity, 998);
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            int status = json.getInt("status");
            // Any status other than 0 is a server error. showInfo runs first, then the status and
            // msg go to NetErrorHandler.
            if (status != 0) {
                this.activity.showInfo();
                this.activity.progressBar.setVisibility(View.GONE);
                new NetErrorHandler(this.activity, status, json.getString("msg"));
                return;
            }
            // The ret array is turned back into a string and parsed again with fastjson. The
            // progress bar is not hidden on this path.
            this.activity.gameList = JSON.parseArray(json.getJSONArray("ret").toString(), GameEntity.class);
            this.activity.showResults(this.activity.gameList);
        } catch (JSONException e) {
            this.activity.progressBar.setVisibility(View.GONE);
            new NetErrorHandler(this.activity, 997);
            e.printStackTrace();
        }
    }
}
