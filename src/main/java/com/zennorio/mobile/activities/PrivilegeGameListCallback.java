/*
 * Handles the reply for the user's privilege games on MyGameListActivity. A JSON reply with status
 * 0 has its "ret" array turned into PlayedEntity objects through fastjson, stored in the static
 * playedGames and shown. Every other outcome shows the empty view, hides the progress bar and
 * reports a code through NetErrorHandler: the server's status and msg, 997 for malformed JSON, or
 * 998 for a null, empty or "null" reply.
 */
package com.zennorio.mobile.activities;

import android.view.View;

import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.core.ResultCallback;
import com.zennorio.mobile.entity.PlayedEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads privilege games into the static MyGameListActivity.playedGames and displays them.
 */
class PrivilegeGameListCallback implements ResultCallback {

    final MyGameListActivity activity;

    PrivilegeGameListCallback(MyGameListActivity mygamelistactivity) {
        activity = mygamelistactivity;
    }

    @Override
    public void onResult(String result) {
        Logger.info("获取用户特权游戏返回值：.." + result);

        // Failure handling matches PlayedGameListCallback: empty view, hidden progress bar, then
        // the error code.
        if (result != null && !"".equals(result) && !"null".equals(result)) {
            try {
                JSONObject json = new JSONObject(result);
                int status = json.getInt("status");
                if (status == 0) {
                    // Kept as Object because only toString is needed: the array is written back to
                    // JSON text for fastjson to parse.
                    Object jsonArray = json.getJSONArray("ret");
                    MyGameListActivity.playedGames = com.alibaba.fastjson.JSON.parseArray(jsonArray.toString(), PlayedEntity.class);
                    activity.showGameList(MyGameListActivity.playedGames);
                } else {
                    activity.showNoGames();
                    activity.progressBar.setVisibility(View.GONE);
                    new NetErrorHandler(activity, status, json.getString("msg"));
                }
            } catch (JSONException e) {
                activity.showNoGames();
                activity.progressBar.setVisibility(View.GONE);
                // A missing "ret", "status" or "msg" field also lands here as 997.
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
