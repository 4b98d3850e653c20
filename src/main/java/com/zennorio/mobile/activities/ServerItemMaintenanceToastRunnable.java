/*
 * Posted to the UI thread by ServerItemSelectRunnable when the clicked server can't be used; it
 * reaches the activity through the runnable's click listener and shows a long maintenance toast.
 */
package com.zennorio.mobile.activities;

import android.widget.Toast;

import com.zennorio.mobile.core.ToastHelper;

class ServerItemMaintenanceToastRunnable implements Runnable {
    final ServerItemSelectRunnable selectRunnable;

    ServerItemMaintenanceToastRunnable(ServerItemSelectRunnable selectRunnable) {
        this.selectRunnable = selectRunnable;
    }

    @Override
    public void run() {
        ToastHelper.makeToast(this.selectRunnable.clickListener.activity, "维护中服务器不可测速", Toast.LENGTH_LONG).show();
    }
}
