/*
 * Parses the server reply for the full game list. On status 0 the ret array becomes activity.games
 * and is displayed through showGames. For any other status, the server's msg is shown as a short
 * toast and is also passed to NetErrorHandler together with the status.
 */
package com.zennorio.mobile.activities;

import android.widget.Toast;

import com.zennorio.mobile.entity.GameEntity;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.core.ResultCallback;
import com.zennorio.mobile.core.ToastHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GameListCallback implements ResultCallback {

    final GameListViewActivity activity;

    GameListCallback(GameListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String msg) {
        Logger.info("获取所有游戏列表：.." + msg);
        // A reply that is null, empty or the literal text null is ignored without any feedback to
        // the user.
        if (msg != null && !"".equals(msg) && !"null".equals(msg)) {
            JSONObject result;
            int status;
            try {
                result = new JSONObject(msg);
                // A missing or non-numeric status throws JSONException and ends in the catch
                // below, as does a missing ret or msg.
                status = result.getInt("status");
                if (status == 0) {
                    JSONArray gs = result.getJSONArray("ret");
                    activity.games = com.alibaba.fastjson.JSON
                            .parseArray(gs.toString(), GameEntity.class);
                    activity.showGames(activity.games);
                } else {
                    ToastHelper.makeToast(activity, result.getString("msg"),
                            Toast.LENGTH_SHORT).show();
                    new NetErrorHandler(activity, status,
                            result.getString("msg"));
                }
            } catch (JSONException e) {
                new NetErrorHandler(activity, 997);
                e.printStackTrace();
            }
        }
    }
}
