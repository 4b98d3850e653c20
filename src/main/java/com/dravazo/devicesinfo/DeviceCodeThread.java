/*
 * Fetches the activity's device code off the main thread, stores it on the activity, then sends
 * message 1000 to its handler.
 */
package com.dravazo.devicesinfo;

class DeviceCodeThread extends Thread {
    final MainActivity activity;

    DeviceCodeThread(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        try {
            activity.deviceCode = activity.deviceInfo.getDeviceCode();
            activity.handler.sendEmptyMessage(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
