/*
 * Sets the code label text in LoginView only for messages whose arg1 is 30608; overriding
 * dispatchMessage drops every other message and any posted Runnable.
 */
package com.zennorio.mobile.view;

import android.os.Handler;
import android.os.Message;

class LoginMessageHandler extends Handler {
    final LoginView loginView;

    LoginMessageHandler(LoginView loginView) {
        super();
        this.loginView = loginView;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (msg.arg1 == 30608) {
            this.loginView.code_info.setText("重新获取验证码");
        }
    }
}
