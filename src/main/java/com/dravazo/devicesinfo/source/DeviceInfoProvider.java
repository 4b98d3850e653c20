/*
 * Chooses one DeviceInfo subclass by the product model string and caches it, reached through the
 * single instance in DeviceInfoProviderHolder.
 */
package com.dravazo.devicesinfo.source;

import android.text.TextUtils;

public class DeviceInfoProvider {
    public static DeviceInfoProvider getInstance() {
        return DeviceInfoProviderHolder.instance;
    }

    /**
     * Static, so the choice is shared by every caller; a null result is not stored, so the model
     * is checked again on the next call.
     */
    private static DeviceInfo deviceInfo;

    // Picks the implementation matching the device model; null if none matches
    public DeviceInfo getDeviceInfo() {

        if (null == deviceInfo) {
            String model = DeviceInfo.getProductModel();
            if (!TextUtils.isEmpty(model)) {
                // Any model of exactly four characters is matched first and gets YungDeviceInfo.
                if (model.length() == 4) {
                    deviceInfo = new YungDeviceInfo();
                    return deviceInfo;
                }
                if (model.equals("DM1002")) {
                    deviceInfo = new Dm1002DeviceInfo();
                    return deviceInfo;
                }
                // Characters 2 and 3 pick the family, e.g. "DM2105" gives "21" and so
                // RtkDeviceInfo.
                String prefix = model.substring(2, 4);
                if (prefix.equals("10") || prefix.equals("20")) {
                    deviceInfo = new GenericDeviceInfo();
                    return deviceInfo;
                }
                if (prefix.equals("11") || prefix.equals("21")) {
                    deviceInfo = new RtkDeviceInfo();
                    return deviceInfo;
                }
                return null;
            } else {
                return null;
            }
        } else {
            return deviceInfo;
        }
    }
}
