/*
 * Posted to the UI thread for ServerSelectRunnable, it shows a long toast on that runnable's
 * activity saying the server is under maintenance and can't be speed-tested.
 */
package com.zennorio.mobile.activities;

import android.widget.Toast;

import com.zennorio.mobile.core.ToastHelper;

class MaintenanceToastRunnable implements Runnable {
    final ServerSelectRunnable selectRunnable;

    MaintenanceToastRunnable(ServerSelectRunnable selectRunnable) {
        this.selectRunnable = selectRunnable;
    }

    @Override
    public void run() {
        ToastHelper.makeToast(this.selectRunnable.activity, "维护中服务器不可测速", Toast.LENGTH_LONG).show();
    }
}
