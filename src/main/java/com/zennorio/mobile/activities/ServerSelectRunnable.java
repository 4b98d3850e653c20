/*
 * Acts on the server at the clicked row of NewSelectServerActivity's serverAdapter. A usable
 * server (status 1 with a connect host) whose bandwidth is still 0 goes to serverLoader for a
 * bandwidth test; otherwise it is copied onto the user, announced to the activity's handler and
 * reported through ServerTestReportRunnable. An unusable server gets MaintenanceToastRunnable, and
 * a first-ever choice also opens MainActivity.
 */
package com.zennorio.mobile.activities;

import android.content.Intent;
import android.os.Message;

import com.zennorio.mobile.R;
import com.zennorio.mobile.entity.ServerEntity;
import com.zennorio.mobile.core.Logger;

class ServerSelectRunnable implements Runnable {
    final NewSelectServerActivity activity;
    private final int position;

    ServerSelectRunnable(NewSelectServerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        final ServerEntity mEntity = this.activity.serverAdapter.getmData().get(this.position);
        if (mEntity.getStatus() == 1 && mEntity.getConnectHoast() != null) {
            if (mEntity.getBandwidth() == 0.0F) {
                this.activity.serverLoader.testBandwidth(mEntity, 6000, 20000, false);
            } else {
                // Unlike ServerItemSelectRunnable, nothing is saved to the database here, and the
                // user's bandwidth is set by ServerTestReportRunnable instead.
                this.activity.user.setDelay(mEntity.getDelay());
                this.activity.user.setSelectServerID(mEntity.getId());
                this.activity.user.setGsm(mEntity.getGsm_addr());
                this.activity.user.setGsm_bak(mEntity.getGsm_addr_backup());
                Logger.log("mEntity.getGsm_addr()==》" + mEntity.getGsm_addr() + mEntity.getGsm_port() + " regionID: "+ mEntity.getId());
                this.activity.user.setGsm_port(mEntity.getGsm_port());
                this.activity.user.setTestTime(System.currentTimeMillis());
                this.activity.user.setServerRegionId(mEntity.getId());
                // arg1 17, what as the row and obj as the entity: the same layout
                // ServerItemSelectHandler reads.
                Message msg = new Message();
                msg.arg1 = 17;
                msg.obj = mEntity;
                msg.what = this.position;
                this.activity.handler.sendMessage(msg);
                // runOnUiThread hands the network report and the toast to the UI thread.
                this.activity.runOnUiThread(new ServerTestReportRunnable(this, mEntity));
                // Only the first choice opens MainActivity with FLAGS 0 and finishes this
                // activity.
                if (!this.activity.user.isOnceLogin()) {
                    this.activity.user.setOnceLogin(true);
                    Intent intent = new Intent(this.activity, MainActivity.class);
                    intent.putExtra("FLAGS", 0);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                    this.activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                }
            }
        } else {
            this.activity.runOnUiThread(new MaintenanceToastRunnable(this));
        }

    }
}
