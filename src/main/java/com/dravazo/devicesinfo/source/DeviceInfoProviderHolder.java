/*
 * Holds the one DeviceInfoProvider, created when this class is first initialized.
 */
package com.dravazo.devicesinfo.source;

public class DeviceInfoProviderHolder {
    public static DeviceInfoProvider instance = new DeviceInfoProvider();
}
