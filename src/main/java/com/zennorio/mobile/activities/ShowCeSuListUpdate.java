/*
 * Runnable that passes the list given at construction to setShowCeSu on NewSelectServersActivity's
 * adapter when it runs.
 */
package com.zennorio.mobile.activities;

import java.util.List;

class ShowCeSuListUpdate implements Runnable {
    final NewSelectServersActivity activity;
    private final List serverList;

    ShowCeSuListUpdate(NewSelectServersActivity activity, List serverList) {
        this.activity = activity;
        this.serverList = serverList;
    }

    @Override
    public void run() {
        this.activity.adapter.setShowCeSu(this.serverList);
    }
}
