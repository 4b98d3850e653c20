/*
 * Parses the recommendation reply into activity.recommendEntities and then calls
 * onRecommendsLoaded; nonzero status and JSON errors go to NetErrorHandler.
 */
package com.zennorio.mobile.activities;

import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.core.ResultCallback;
import com.zennorio.mobile.entity.RecommendEntity;

import org.json.JSONException;
import org.json.JSONObject;

class RecommendCallback implements ResultCallback
{
	
	final MainActivity activity;

	RecommendCallback(MainActivity mainactivity)
	{
		activity = mainactivity;
	}

	@Override
	public void onResult(String result)
	{
		Logger.info("验证服务器返回值.." + result);

        // A null, empty or "null" reply is ignored silently, so onRecommendsLoaded is not called.
        if (result != null && !"".equals(result) && !"null".equals(result))
        {
			try
			{
				JSONObject json = new JSONObject(result);
                int status = json.getInt("status");
                if(status == 0){
				Object jsonArray = json.getJSONArray("ret");
                activity.recommendEntities = com.alibaba.fastjson.JSON.parseArray(jsonArray.toString(), RecommendEntity.class);
                // onRecommendsLoaded runs only after the list field is set, so it can read the new
                // entries.
                activity.onRecommendsLoaded();
                }else{
                    new NetErrorHandler(activity, status, json.getString("msg"));

                }
			}
			catch(JSONException e)
			{
				new NetErrorHandler(activity, 997);
				e.printStackTrace();
			}
		}

	}

}
