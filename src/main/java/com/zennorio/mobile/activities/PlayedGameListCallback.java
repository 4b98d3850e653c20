/*
 * Handles the reply to the played-games request for MyGameListActivity. A usable reply with status
 * 0 fills activity.games from the "ret" array and shows it; a nonzero status, malformed JSON or an
 * empty reply each show the no-games view and hand a code or the server message to
 * NetErrorHandler.
 */
package com.zennorio.mobile.activities;

import android.view.View;

import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.core.ResultCallback;
import com.zennorio.mobile.entity.PlayedEntity;

import org.json.JSONException;
import org.json.JSONObject;

class PlayedGameListCallback implements ResultCallback {

    final MyGameListActivity activity;

    PlayedGameListCallback(MyGameListActivity mygamelistactivity) {
        activity = mygamelistactivity;
    }

    @Override
    public void onResult(String result) {
        Logger.info("获取我的历史游戏列表：.." + result);
        // Every failure path shows the empty view and hides the progress bar.
        if (result != null && !"".equals(result) && !"null".equals(result)) {
            try {
                JSONObject json = new JSONObject(result);
                int status = json.getInt("status");
                if (status == 0) {
                    Object jsonArray = json.getJSONArray("ret");
                    activity.games = com.alibaba.fastjson.JSON.parseArray(jsonArray.toString(), PlayedEntity.class);
                    // The success path does not touch the progress bar itself, unlike the failure
                    // paths.
                    activity.showGameList(activity.games);
                } else {
                    activity.showNoGames();
                    activity.progressBar.setVisibility(View.GONE);
                    new NetErrorHandler(activity, status, json.getString("msg"));
                }
            } catch (JSONException e) {
                // Malformed JSON and a missing status or ret key all land here, reported with code
                // 997.
                activity.showNoGames();
                activity.progressBar.setVisibility(View.GONE);
                new NetErrorHandler(activity, 997);
                e.printStackTrace();
            }
        } else {
            activity.showNoGames();
            activity.progressBar.setVisibility(View.GONE);
            new NetErrorHandler(activity, 998);
        }

    }
}
