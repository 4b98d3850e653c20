/*
 * Applies a server choice sent as a message: when arg1 is 17, obj holds the chosen ServerEntity
 * whose name goes to the label, and what is passed to the adapter's setmSelectSureServer.
 */
package com.zennorio.mobile.activities;

import android.os.Handler;
import android.os.Message;

import com.zennorio.mobile.entity.ServerEntity;

class ServerSelectHandler extends Handler
{

    final NewSelectServerActivity activity;
    
    ServerSelectHandler(NewSelectServerActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        if(msg.arg1 == 17){
            ServerEntity entity = (ServerEntity) msg.obj;
            activity.serverNameText.setText(entity.getName());
            activity.serverAdapter.setmSelectSureServer(msg.what);
        }

    }
}
