package com.zennorio.mobile.activities;

import com.zennorio.mobile.core.ToastHelper;

/**
 * UI-thread toast for ServerItemSelectRunnable when the picked server is under maintenance or
 * lacks a host.
 */
class MaintenanceToastRunnableNested implements Runnable {
    final ServerItemSelectRunnable selectRunnable;

    MaintenanceToastRunnableNested(ServerItemSelectRunnable selectRunnable) {
        this.selectRunnable = selectRunnable;
    }

    @Override
    public void run() {
        ToastHelper.makeToast(this.selectRunnable.clickListener.activity, "维护中服务器不可测速", 1).show();
    }
}
