/*
 * Runnable that hands the server list given at construction to NewSelectServerActivity's
 * serverAdapter through setmData when it runs.
 */
package com.zennorio.mobile.activities;

import java.util.List;

class ServerGridListUpdate implements Runnable {
    final NewSelectServerActivity activity;
    private final List serverList;

    ServerGridListUpdate(NewSelectServerActivity activity, List serverList) {
        this.activity = activity;
        this.serverList = serverList;
    }

    @Override
    public void run() {
        this.activity.serverAdapter.setmData(this.serverList);
    }
}
