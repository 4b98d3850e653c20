/*
 * Runnable that replaces the data of NewSelectServersActivity's adapter with the list given at
 * construction by calling setmData when it runs.
 */
package com.zennorio.mobile.activities;

import java.util.List;

class ServerRecyclerListUpdate implements Runnable {
    final NewSelectServersActivity activity;
    private final List serverList;

    ServerRecyclerListUpdate(NewSelectServersActivity activity, List serverList) {
        this.activity = activity;
        this.serverList = serverList;
    }

    @Override
    public void run() {
        this.activity.adapter.setmData(this.serverList);
    }
}
