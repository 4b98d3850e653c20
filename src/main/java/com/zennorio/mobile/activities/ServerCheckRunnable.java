/*
 * Background task that checks whether address can be reached through
 * ServerApi.checkServerReachable and reports the result to the welcome activity's handler.
 */
package com.zennorio.mobile.activities;

import android.os.Message;

import com.zennorio.mobile.core.ServerApi;

class ServerCheckRunnable implements Runnable {
    private final String address;
    final WelcomeActivity activity;

    ServerCheckRunnable(WelcomeActivity welcomeActivity, String address) {
        this.activity = welcomeActivity;
        this.address = address;
    }

    @Override
    public void run() {
        boolean reachable = ServerApi.checkServerReachable(address, 5, 2000);
        Message msg = new Message();
        // The tag 13091 is the value WelcomeHandler switches on. arg2 is 1 when the server is
        // reachable and 2 when it is not.
        msg.arg1 = 13091;
        msg.arg2 = reachable ? 1 : 2;
        this.activity.handler.sendMessage(msg);
    }
}
