/*
 * Receives the message DeviceCodeThread sends after storing the device code, and on what 1000 logs
 * and toasts activity.deviceCode; the message is sent after the field is written, so the handler
 * reads the fetched value.
 */
package com.dravazo.devicesinfo;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

class DeviceInfoHandler extends Handler {
    final MainActivity activity;

    DeviceInfoHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1000:
            Log.i("DeviceInfo", "-----" + activity.deviceCode);
            Toast.makeText(activity, "deviceCode: " + activity.deviceCode, 1000).show();
            break;
        default:
            break;
        }
    }

}
