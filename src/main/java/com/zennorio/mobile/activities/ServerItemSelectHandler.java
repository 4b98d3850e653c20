/*
 * Handler for NewSelectServersActivity that completes a server choice from a message laid out as
 * ServerItemSelectRunnable builds it: row in what, entity in obj.
 */
package com.zennorio.mobile.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zennorio.mobile.entity.ServerEntity;
import com.zennorio.mobile.core.ToastHelper;

class ServerItemSelectHandler extends Handler {
    final NewSelectServersActivity activity;

    ServerItemSelectHandler(NewSelectServersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only messages with arg1 17 are acted on; all others are ignored.
        if (msg.arg1 == 17) {
            ServerEntity entity = (ServerEntity) msg.obj;
            // The row becomes the adapter's confirmed server, and the toast names the entity's
            // server.
            this.activity.adapter.setmSelectSureServer(msg.what);
            ToastHelper.makeToast(this.activity, "您选择的大区是：" + entity.getName(), Toast.LENGTH_SHORT).show();
        }

    }
}
