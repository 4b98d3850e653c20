/*
 * Handles the reply to a verification code request. A status of 0 shows a toast and moves focus to
 * the code input. Any other status reports the server's msg through NetErrorHandler and resets the
 * timeCount countdown, and unreadable or empty replies report fixed codes.
 */
package com.zennorio.mobile.view;

import android.widget.Toast;

import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.ResultCallback;
import com.zennorio.mobile.core.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeResponseHandler implements ResultCallback {
    final LoginView loginView;

    VerifyCodeResponseHandler(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onResult(String result) {
        Logger.log("获取验证码返回值  .." + result);
        // Null, the literal text null and an empty string all report code 998.
        if (result != null && !"null".equals(result) && !"".equals(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A missing status or msg field, or text that is not JSON, throws JSONException
                // and reports code 997 instead.
                int nStatus = jsonObject.getInt("status");
                switch (nStatus) {
                    case 0:
                        ToastHelper.makeToast(this.loginView.context, "验证码已经发送到您的手机，请你输入验证码进行验证登陆！", Toast.LENGTH_SHORT).show();
                        this.loginView.input_code.requestFocus();
                        // Puts the cursor at the start of the code field.
                        this.loginView.input_code.setSelection(0);
                        break;
                    default:
                        new NetErrorHandler(this.loginView.context, nStatus, jsonObject.getString("msg"));
                        this.loginView.timeCount.reset();
                        break;
                }
            } catch (JSONException e) {
                new NetErrorHandler(this.loginView.context, 997);
                e.printStackTrace();
            }
        } else {
            new NetErrorHandler(this.loginView.context, 998);
        }
    }
}
