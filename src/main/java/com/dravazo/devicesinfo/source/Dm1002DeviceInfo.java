/*
 * DeviceInfo for the DM1002 model: the device name comes from BoardInfo's static getter and the
 * board info is BoardInfo.DEFAULT. The Android ID, serial number, both MAC addresses and both
 * versions are always empty strings.
 */
package com.dravazo.devicesinfo.source;

import android.content.Context;

import com.dravazo.devicesinfo.board.BoardInfo;

class Dm1002DeviceInfo extends DeviceInfo {

    @Override
    public String getDeviceName() {
        return BoardInfo.getDeviceName();
    }

    @Override
    public String getAndroidId(Context ctx) {
        return "";
    }

    @Override
    public BoardInfo getBoardInfo() {
        return BoardInfo.DEFAULT;
    }

    @Override
    public String getSerialNumber() {
        return "";
    }

    @Override
    public String getMacAddress() {
        return "";
    }

    @Override
    public String getWlanMac() {
        return "";
    }

    @Override
    public String getHardwareVersion() {
        return "";
    }

    @Override
    public String getSoftwareVersion() {
        return "";
    }
}
