package com.zennorio.mobile.activities;

import android.os.Handler;
import android.os.Message;

import com.zennorio.mobile.entity.ServerEntity;
import com.zennorio.mobile.core.ToastHelper;

class ServerSelectHandler2 extends Handler {
    final NewSelectServersActivity activity;

    ServerSelectHandler2(NewSelectServersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only arg1 17 (server selected) is handled. what is the adapter position to mark, and obj
        // is the ServerEntity.
        if (msg.arg1 == 17) {
            ServerEntity entity = (ServerEntity) msg.obj;
            this.activity.adapter.setSelectSureServer(msg.what);
            ToastHelper.makeToast(this.activity, "您选择的大区是：" + entity.getName(), 0).show();
        }

    }
}
