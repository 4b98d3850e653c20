/*
 * Runs on the thread ServerItemClickListener starts and acts on the server at the clicked row of
 * NewSelectServersActivity's adapter. A usable server whose bandwidth is still 0 goes to the
 * presenter for a bandwidth test. Once it has a bandwidth, it is saved, copied onto the user as
 * the chosen server and announced to the activity's handler. An unusable server gets a maintenance
 * toast on the UI thread, and a first-ever choice also opens MainActivity.
 */
package com.zennorio.mobile.activities;

import android.content.Intent;
import android.os.Message;

import com.zennorio.mobile.R;
import com.zennorio.mobile.entity.ServerEntity;
import com.zennorio.mobile.core.DatabaseHolder;
import com.zennorio.mobile.core.Logger;

class ServerItemSelectRunnable implements Runnable {
    final ServerItemClickListener clickListener;
    private final int position;

    ServerItemSelectRunnable(ServerItemClickListener clickListener, int position) {
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public void run() {
        final ServerEntity mEntity = this.clickListener.activity.adapter.getmData().get(this.position);
        // Status 1 with a non-null connect host is the only case treated as usable.
        if (mEntity.getStatus() == 1 && mEntity.getConnectHoast() != null) {
            if (mEntity.getBandwidth() == 0.0F) {
                // No selection is stored in this branch; the arguments are passed to testBandwidth
                // as they stand.
                this.clickListener.activity.presenter.testBandwidth(mEntity, 6000, 20000, false);
            } else {
                // The entity is saved before the user fields change, so the stored server and the
                // user's choice refer to the same row.
                DatabaseHolder.getDatabase(this.clickListener.activity).save(mEntity);
                this.clickListener.activity.user.setDelay(mEntity.getDelay());
                this.clickListener.activity.user.setSelectServerID(mEntity.getId());
                this.clickListener.activity.user.setGsm(mEntity.getGsm_addr());
                this.clickListener.activity.user.setGsm_bak(mEntity.getGsm_addr_backup());
                Logger.log("mEntity.getGsm_addr()==》" + mEntity.getGsm_addr() + mEntity.getGsm_port() + " regionID: "+ mEntity.getId());
                this.clickListener.activity.user.setGsm_port(mEntity.getGsm_port());
                this.clickListener.activity.user.setTestTime(System.currentTimeMillis());
                this.clickListener.activity.user.setServerRegionId(mEntity.getId());
                // arg1 17 marks a confirmed choice, what carries the row and obj the entity, which
                // is what ServerItemSelectHandler reads.
                Message msg = new Message();
                msg.arg1 = 17;
                msg.obj = mEntity;
                msg.what = this.position;
                this.clickListener.activity.handler.sendMessage(msg);
                this.clickListener.activity.user.setBandWidth(mEntity.getBandKbps());
                // Only the first choice (isOnceLogin false) sets the flag, opens MainActivity with
                // FLAGS 0 and finishes this screen; later choices stay here.
                if (!this.clickListener.activity.user.isOnceLogin()) {
                    this.clickListener.activity.user.setOnceLogin(true);
                    Intent intent = new Intent(this.clickListener.activity, MainActivity.class);
                    intent.putExtra("FLAGS", 0);
                    this.clickListener.activity.startActivity(intent);
                    this.clickListener.activity.finish();
                    this.clickListener.activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                }
            }
        } else {
            this.clickListener.activity.runOnUiThread(new ServerItemMaintenanceToastRunnable(this));
        }

    }
}
