/*
 * Each getter caches into the base class field and fills it only while that field is empty, so a
 * value that trims to empty is looked up again on the next call. A missing key makes getProperty
 * return null, whose trim throws, so it lands in the same catch as an unreadable file. Fallback
 * values are returned but never cached.
 */
package com.dravazo.devicesinfo.source;

import android.text.TextUtils;

import com.dravazo.devicesinfo.board.BoardInfo;
import com.dravazo.devicesinfo.board.BoardInfoFactory;
import com.dravazo.devicesinfo.board.BoardType;

/**
 * Reader for models with prefix 10 or 20: STB properties and the wlan0 address file, each cached in
 * its field, with board info when reading throws.
 */
public class GenericDeviceInfo extends DeviceInfo {

    @Override
    public BoardInfo getBoardInfo() {
        // Created on first use; the factory gives BoardInfo.DEFAULT for every type.
        if (boardInfo == null)
            boardInfo = BoardInfoFactory.getInstance().getBoardInfo(BoardType.GENERIC);
        return boardInfo;
    }

    @Override
    public String getSerialNumber() {
        try {
            loadProperties();
            if (TextUtils.isEmpty(serialNumber))
                serialNumber = stbProperties.getProperty("STBSN").trim();
            return serialNumber;
        } catch (Exception e) {
            // Unlike the other getters, the serial has no board fallback.
            return "";
        }
    }

    @Override
    public String getMacAddress() {
        try {
            loadProperties();
            if (TextUtils.isEmpty(macAddress))
                macAddress = stbProperties.getProperty("STBMAC").trim();
            return macAddress;
        } catch (Exception e) {
            // Falls back to the eth0 address from sysfs, itself "" when unreadable.
            return getBoardInfo().getMacAddress().trim();
        }
    }

    @Override
    public String getWlanMac() {
        try {
            // Needs no properties, so a missing stb.properties does not affect this value.
            if (TextUtils.isEmpty(wlanMac))
                wlanMac = readFile("/sys/class/net/wlan0/address").trim();
            return wlanMac;
        } catch (Exception e) {
            return getBoardInfo().getWlanMac().trim();
        }
    }

    @Override
    public String getHardwareVersion() {
        try {
            loadProperties();
            if (TextUtils.isEmpty(hwVersion))
                hwVersion = stbProperties.getProperty("HWVersion").trim();
            return hwVersion;
        } catch (Exception e) {
            return getBoardInfo().getHardwareVersion().trim();
        }
    }

    @Override
    public String getSoftwareVersion() {
        try {
            loadProperties();
            if (TextUtils.isEmpty(swVersion))
                swVersion = stbProperties.getProperty("SWVersion").trim();
            return swVersion;
        } catch (Exception e) {
            return getBoardInfo().getSoftwareVersion().trim();
        }
    }
}
