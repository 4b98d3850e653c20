/*
 * Builds a "nettest" report from the device id and the chosen server's connect host, port, delay
 * and kbps, then sends it with HttpRequestTask, with NetTestReportCallback handling the reply.
 */
package com.zennorio.mobile.activities;

import android.widget.Toast;

import com.zennorio.mobile.entity.ServerEntity;
import com.zennorio.mobile.core.HttpRequestTask;
import com.zennorio.mobile.core.ToastHelper;

import net.tsz.afinal.http.AjaxParams;

/**
 * Posted to the UI thread by ServerSelectRunnable. It reports the test of the chosen server, copies
 * the server's kbps onto the user and toasts the chosen server's name.
 */
class ServerTestReportRunnable implements Runnable {
    final ServerSelectRunnable selectRunnable;
    private final ServerEntity mEntity;

    ServerTestReportRunnable(ServerSelectRunnable selectRunnable, ServerEntity entity) {
        this.selectRunnable = selectRunnable;
        this.mEntity = entity;
    }

    @Override
    public void run() {
        AjaxParams request = new AjaxParams();
        // The "c", "a" and "type" values are fixed; all the other parameters come from the user
        // and the entity.
        request.put("c", "Anony");
        request.put("a", "report");
        request.put("deviceid", this.selectRunnable.activity.user.getUuid());
        request.put("type", "nettest");
        request.put("stsip", this.mEntity.getConnectHoast());
        // Concatenating "" sends the numbers as strings, so port 8080 becomes "8080".
        request.put("stsport", this.mEntity.getGsm_port() + "");
        request.put("ping", this.mEntity.getDelay() + "");
        request.put("kbps", this.mEntity.getBandKbps() + "");
        // The reply goes to a NetTestReportCallback for the same activity; the bandwidth and the
        // toast below are set without checking that reply.
        new HttpRequestTask(this.selectRunnable.activity, "http://api-host.example/api.php", request, false,
                new NetTestReportCallback(this.selectRunnable.activity)).execute();
        this.selectRunnable.activity.user.setBandWidth(this.mEntity.getBandKbps());
        ToastHelper.makeToast(this.selectRunnable.activity, "您选择的大区是：" + this.mEntity.getName(), Toast.LENGTH_SHORT).show();
    }
}
