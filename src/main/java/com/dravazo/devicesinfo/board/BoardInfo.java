package com.dravazo.devicesinfo.board;

import android.os.Build;

import com.dravazo.devicesinfo.util.MacAddressUtils;

/**
 * Fallback identity of the board, read from its network interfaces and build values.
 */
public class BoardInfo {
    public static final BoardInfo DEFAULT = new BoardInfo();

    public static String getDeviceName() {
        return Build.BOARD;
    }

    public String getMacAddress() {
        return MacAddressUtils.readMac("eth0");
    }

    public String getWlanMac() {
        return MacAddressUtils.readWlanMac();
    }

    public String getHardwareVersion() {
        return Build.HARDWARE;
    }

    public String getSoftwareVersion() {
        return Build.DISPLAY;
    }
}
