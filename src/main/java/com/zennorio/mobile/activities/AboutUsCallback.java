/*
 * Handles the server's reply for AboutActivity's about-us content. A reply with status 0 has its
 * "ret" object mapped to an AboutUs with fastjson, stored on the activity and shown in
 * contentView; every other outcome goes to NetErrorHandler.
 */
package com.zennorio.mobile.activities;

import com.zennorio.mobile.entity.AboutUs;
import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.core.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AboutUsCallback implements ResultCallback {
    final AboutActivity activity;

    AboutUsCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // A null reply, the literal text "null" or an empty string counts as no reply and is
        // reported with code 998.
        if (result != null && !"null".equals(result) && !"".equals(result)) {
            try {
                JSONObject json = new JSONObject(result);
                int status = json.getInt("status");
                switch (status) {
                    case 0:
                        this.activity.aboutUs = com.alibaba.fastjson.JSON.parseObject(json.getJSONObject("ret").toString(), AboutUs.class);
                        this.activity.contentView.setText(this.activity.aboutUs.getAboutus());
                        break;
                    default:
                        // A nonzero status passes the server's "msg" along. A missing "msg" or
                        // "status" throws JSONException, which is reported with code 997 instead.
                        new NetErrorHandler( this.activity, status, json.getString("msg"));
                }
            } catch (JSONException e) {
                new NetErrorHandler(activity, 997);
                e.printStackTrace();
            }
        } else {
            new NetErrorHandler(this.activity, 998);
        }

    }
}
