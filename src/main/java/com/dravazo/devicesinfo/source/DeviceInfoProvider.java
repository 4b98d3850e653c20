package com.dravazo.devicesinfo.source;

import android.text.TextUtils;

public class DeviceInfoProvider {
    public static DeviceInfoProvider getInstance() {
        return ProviderHolder.instance;
    }

    /**
     * Static and kept once set; a null result is never stored, so detection runs again on the next
     * call.
     */
    private static CatItemHolder instance;

    // Picks the implementation matching the device model; null if none matches
    public CatItemHolder getDeviceInfo() {

        if (null == instance) {
            String model = CatItemHolder.getProductModel();
            if (!TextUtils.isEmpty(model)) {
                // Any four-character model matches here, before the prefix checks.
                if (model.length() == 4) {
                    instance = new YungDeviceInfo();
                    return instance;
                }
                if (model.equals("DM1002")) {
                    instance = new FaqCatHolder();
                    return instance;
                }
                // The model needs at least four characters; for DM2101 the prefix is "21", giving
                // RtkDeviceInfo.
                String prefix = model.substring(2, 4);
                if (prefix.equals("10") || prefix.equals("20")) {
                    instance = new RecyclerItemClickListener();
                    return instance;
                }
                if (prefix.equals("11") || prefix.equals("21")) {
                    instance = new RtkDeviceInfo();
                    return instance;
                }
                return null;
            } else {
                return null;
            }
        } else {
            return instance;
        }
    }
}
