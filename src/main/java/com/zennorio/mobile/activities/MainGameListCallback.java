/*
 * Parses the server's all-games reply into the static MainActivity.gameList. A non-empty reply is
 * read as JSON; status 0 means the "ret" array is converted to GameEntity objects, while any other
 * status or a JSON error is passed to NetErrorHandler with the context.
 */
package com.zennorio.mobile.activities;

import android.content.Context;

import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.core.ResultCallback;
import com.zennorio.mobile.entity.GameEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MainGameListCallback implements ResultCallback
{

    private final Context context;

    MainGameListCallback(Context context)
    {
        this.context = context;
    }

    @Override
    public void onResult(String result)
    {
        Logger.info("获取所有游戏列表：.." + result);

        // A null, empty or literal "null" reply is dropped without touching gameList or reporting
        // an error.
        if (result != null && !"".equals(result) && !"null".equals(result))
        {
            try
            {
                JSONObject json = new JSONObject(result);
                int status = json.getInt("status");
                if (status == 0)
                {
                    JSONArray jsonArray = json.getJSONArray("ret");
                    // The array is turned back into a string so fastjson can map it onto
                    // GameEntity.
                    MainActivity.gameList = com.alibaba.fastjson.JSON.parseArray(jsonArray.toString(), GameEntity.class);
                }
                else
                {
                    new NetErrorHandler(context, status, json.getString("msg"));
                }
            }
            catch (JSONException e)
            {
                new NetErrorHandler(context, 997);
                e.printStackTrace();
            }

        }
    }

}
