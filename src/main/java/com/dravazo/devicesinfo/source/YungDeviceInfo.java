/*
 * DeviceInfo for four-character models: the serial number, MAC, software version and the value
 * returned as the Android ID come from a lazily fetched SystemInfoManager. The WLAN MAC is read
 * from a sysfs file. Each manager getter returns an empty string when its call throws
 * RemoteException.
 */
package com.dravazo.devicesinfo.source;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.dravazo.devicesinfo.board.BoardInfo;
import com.dravazo.devicesinfo.board.BoardInfoFactory;
import com.dravazo.devicesinfo.board.BoardType;
import com.dravazo.manager.SystemInfoManager;

public class YungDeviceInfo extends DeviceInfo {
    private SystemInfoManager manager = null;
    protected String wlanAddressPath = "sys/class/net/wlan0/address";

    @Override
    public String getAndroidId(Context ctx) {
        // Each getter fetches the manager on first use, so whichever is called first creates it.
        if (manager == null)
            manager = SystemInfoManager.getInstance();
        String androidId = "";
        try {
            // The Android ID is taken from the manager's getDeviceInfo, not from ctx.
            androidId = manager.getDeviceInfo();
        } catch (RemoteException e) {

        }
        return androidId;
    }

    @Override
    public BoardInfo getBoardInfo() {
        if (boardInfo == null)
            boardInfo = BoardInfoFactory.getInstance().getBoardInfo(BoardType.YUNG);
        return boardInfo;
    }

    @Override
    public String getSerialNumber() {
        if (manager == null)
            manager = SystemInfoManager.getInstance();
        String serialNumber = "";
        try {
            serialNumber = manager.getSerialNumber();
        } catch (RemoteException e) {

        }
        return serialNumber;
    }

    @Override
    public String getMacAddress() {
        if (manager == null)
            manager = SystemInfoManager.getInstance();
        String macAddress = "";
        try {
            macAddress = manager.getMacAddress();
        } catch (RemoteException e) {

        }
        return macAddress;
    }

    @Override
    public String getWlanMac() {
        try {
            loadProperties();
            // Cached after the first non-empty read; if loading or reading throws, the Yung board
            // info's WLAN MAC is returned instead.
            if (TextUtils.isEmpty(wlanMac))
                wlanMac = readFile(wlanAddressPath).trim();
            return wlanMac;
        } catch (Exception e) {
            return getBoardInfo().getWlanMac().trim();
        }
    }

    @Override
    public String getHardwareVersion() {
        // Always empty for these models; the manager is not queried.
        return "";
    }

    @Override
    public String getSoftwareVersion() {
        if (manager == null)
            manager = SystemInfoManager.getInstance();
        String swVersion = "";
        try {
            // The software version is the manager's firmware version.
            swVersion = manager.getFirmwareVersion();
        } catch (RemoteException e) {

        }
        return swVersion;
    }

}
