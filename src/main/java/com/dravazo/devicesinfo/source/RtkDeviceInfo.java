package com.dravazo.devicesinfo.source;

import android.text.TextUtils;

import com.dravazo.devicesinfo.board.BoardInfo;
import com.dravazo.devicesinfo.board.BoardInfoFactory;
import com.dravazo.devicesinfo.board.BoardType;
import com.dravazo.devicesinfo.util.MacAddressUtils;

/**
 * Reads identifiers from STB properties, caches each in a field, and falls back to board info when
 * reading throws.
 */
public class RtkDeviceInfo extends DeviceInfo {

    @Override
    public BoardInfo getBoardInfo() {
        if (boardInfo == null)
            boardInfo = BoardInfoFactory.getInstance().getBoardInfo(BoardType.RTK);
        return boardInfo;
    }

    @Override
    public String getSerialNumber() {
        // Returned when loading properties or reading STBSN throws.
        String result = "DMA11111120111111";
        try {
            loadProperties();
            if (TextUtils.isEmpty(serialNumber))
                serialNumber = stbProperties.getProperty("STBSN").trim();
            result = serialNumber;
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public String getMacAddress() {
        try {
            loadProperties();
            if (TextUtils.isEmpty(macAddress)) {
                // A missing key gives null, so trim throws and the board value is used instead.
                macAddress = stbProperties.getProperty("STBMAC").trim();
            }
            return macAddress;
        } catch (Exception e) {
            return getBoardInfo().getMacAddress().trim();
        }
    }

    @Override
    public String getWlanMac() {

        try {
            loadProperties();
            // If wlanMac is already set, or properties or wifiManager are absent, the field is
            // returned unchanged.
            if (TextUtils.isEmpty(wlanMac) && stbProperties != null && wifiManager != null) {

                wlanMac = wifiManager.getConnectionInfo().getMacAddress().trim();
                if (TextUtils.isEmpty(wlanMac)) {
                    wlanMac = MacAddressUtils.readWlanMac();
                }
            }

            return wlanMac;
        } catch (Exception e) {
            return getBoardInfo().getWlanMac().trim();
        }
    }

    @Override
    public String getHardwareVersion() {
        try {
            loadProperties();
            if (TextUtils.isEmpty(hwVersion)) {
                if (stbProperties != null) {
                    // A missing HWVersion key makes trim throw, which selects the board value.
                    hwVersion = stbProperties.getProperty("HWVersion").trim();
                }
            }
            return hwVersion;
        } catch (Exception e) {
            return getBoardInfo().getHardwareVersion().trim();
        }
    }

    @Override
    public String getSoftwareVersion() {
        // loadProperties is not called here, so stbProperties is read only if an earlier getter
        // loaded it.
        try {
            if (TextUtils.isEmpty(swVersion)) {
                if (stbProperties != null) {
                    swVersion = stbProperties.getProperty("SWVersion").trim();
                }
            }
        } catch (Exception e) {
            return getBoardInfo().getSoftwareVersion().trim();
        }
        return swVersion;
    }

}
