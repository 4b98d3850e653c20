/*
 * Handles the reply listing sign games for QianDaoActivity and logs the raw text first. On status
 * 0, the "ret" array is parsed with fastjson into SignGameEntity objects on the activity, which
 * then shows them; other statuses go to NetErrorHandler with the server's "msg".
 */
package com.zennorio.mobile.activities;

import com.zennorio.mobile.entity.SignGameEntity;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.core.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SignGameListCallback implements ResultCallback {
    final QianDaoActivity activity;

    SignGameListCallback(QianDaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        Logger.log("获取所有签到游戏列表：.." + result);
        // A null, empty or "null" reply is dropped with no error shown, unlike AboutUsCallback's
        // 998 path.
        if (result != null && !"".equals(result) && !"null".equals(result)) {
            try {
                JSONObject json = new JSONObject(result);
                int status = json.getInt("status");
                switch (status) {
                    case 0:
                        // showNextLevelGames() runs only after signGames is replaced from the "ret" array.
                        this.activity.signGames = com.alibaba.fastjson.JSON.parseArray(json.getJSONArray("ret").toString(), SignGameEntity.class);
                        this.activity.showNextLevelGames();
                        break;
                    default:
                        // A missing "msg" throws JSONException, which is reported as code 997
                        // instead.
                        new NetErrorHandler(this.activity, status, json.getString("msg"));
                }
            } catch (JSONException e) {
                new NetErrorHandler(this.activity, 997);
                e.printStackTrace();
            }
        }

    }
}
