/*
 * DeviceInfo for the RTK family: most values come from the properties loaded by the inherited
 * loadProperties and are cached in inherited fields after the first non-empty read. When a getter
 * throws, it falls back to the RTK BoardInfo. The serial number instead falls back to a fixed
 * default.
 */
package com.dravazo.devicesinfo.source;

import android.text.TextUtils;

import com.dravazo.devicesinfo.board.BoardInfo;
import com.dravazo.devicesinfo.board.BoardInfoFactory;
import com.dravazo.devicesinfo.board.BoardType;
import com.dravazo.devicesinfo.util.MacAddressUtils;

public class RtkDeviceInfo extends DeviceInfo {

    @Override
    public BoardInfo getBoardInfo() {
        // Built lazily from the factory and kept in the inherited field.
        if (boardInfo == null)
            boardInfo = BoardInfoFactory.getInstance().getBoardInfo(BoardType.RTK);
        return boardInfo;
    }

    @Override
    public String getSerialNumber() {
        // Returned when loading or the STBSN lookup throws, for example when the property is
        // missing and the null from getProperty makes trim fail.
        String serialNumber2 = "DMA11111120111111";
        try {
            loadProperties();
            if (TextUtils.isEmpty(serialNumber))
                serialNumber = stbProperties.getProperty("STBSN").trim();
            serialNumber2 = serialNumber;
        } catch (Exception e) {
        }
        return serialNumber2;
    }

    @Override
    public String getMacAddress() {
        String macAddress2;
        try {
            loadProperties();
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = stbProperties.getProperty("STBMAC").trim();
            }
            macAddress2 = macAddress;
        } catch (Exception e) {
            macAddress2 = getBoardInfo().getMacAddress().trim();
        }
        return macAddress2;
    }

    @Override
    public String getWlanMac() {

        try {
            loadProperties();
            if (TextUtils.isEmpty(wlanMac) && stbProperties != null && wifiManager != null) {

                // Tried only when stbProperties and wifiManager are both set; an empty result
                // falls back to MacAddressUtils.readWlanMac.
                wlanMac = wifiManager.getConnectionInfo().getMacAddress().trim();
                if (TextUtils.isEmpty(wlanMac)) {
                    wlanMac = MacAddressUtils.readWlanMac();
                }
            }

            return wlanMac;
        } catch (Exception e) {
            // Reached when any step above throws, including a null MAC from the connection info.
            return getBoardInfo().getWlanMac().trim();
        }
    }

    @Override
    public String getHardwareVersion() {
        String hardwareVersion;
        try {
            loadProperties();
            if (TextUtils.isEmpty(hwVersion)) {
                if (stbProperties != null) {
                    hwVersion = stbProperties.getProperty("HWVersion").trim();
                }
            }
            hardwareVersion = hwVersion;
        } catch (Exception e) {
            hardwareVersion = getBoardInfo().getHardwareVersion().trim();
        }
        return hardwareVersion;
    }

    @Override
    public String getSoftwareVersion() {
        // Unlike the other getters, this one does not call loadProperties; if stbProperties is
        // still null, swVersion is returned as it stands, possibly empty.
        try {
            if (TextUtils.isEmpty(swVersion)) {
                if (stbProperties != null) {
                    swVersion = stbProperties.getProperty("SWVersion").trim();
                }
            }
        } catch (Exception e) {
            String softwareVersion = getBoardInfo().getSoftwareVersion().trim();
            return softwareVersion;
        }
        return swVersion;
    }

}
