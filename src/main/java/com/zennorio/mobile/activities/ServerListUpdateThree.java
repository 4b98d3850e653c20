package com.zennorio.mobile.activities;

import java.util.List;

/**
 * Replaces the server adapter's data with the list captured when this runnable was built.
 */
class ServerListUpdateThree implements Runnable {
    final NewSelectServerActivity activity;
    private final List serverList;

    ServerListUpdateThree(NewSelectServerActivity activity, List serverList) {
        this.activity = activity;
        this.serverList = serverList;
    }

    @Override
    public void run() {
        this.activity.serverAdapter.setData(this.serverList);
    }
}
