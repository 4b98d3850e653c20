package com.zennorio.mobile.activities;

import android.os.Message;

import com.zennorio.mobile.core.ServerApi;

class ServerCheckRunnable implements Runnable {
    private final String address;
    final WelcomeActivity activity;

    ServerCheckRunnable(WelcomeActivity welcomeActivity, String str) {
        this.activity = welcomeActivity;
        this.address = str;
    }

    @Override
    public void run() {
        // Posts 13091 to the welcome handler with arg2 1 when the address is reachable and 2
        // otherwise.
        boolean check = ServerApi.checkServerReachable(address, 5, 2000);
        Message obtain = new Message();
        obtain.arg1 = 13091;
        obtain.arg2 = check ? 1 : 2;
        this.activity.handler.sendMessage(obtain);
    }
}
