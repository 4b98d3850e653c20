/*
 * Base for per-model device readers: subclasses supply serial, MAC, Wi-Fi MAC, versions and board
 * info, and the base derives a device code and reads build values. loadProperties parses
 * /system/etc/stb.properties into stbProperties once, and readFile returns a file's first line.
 * Both throw on failure, so each subclass getter picks its own fallback.
 */
package com.dravazo.devicesinfo.source;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.util.Properties;
import java.util.UUID;

import com.dravazo.devicesinfo.board.BoardInfo;

/**
 * Base of the model-specific device-info readers; each subclass caches what it reads in the fields
 * below.
 */
public abstract class DeviceInfo {
    protected BoardInfo boardInfo;
    protected Properties stbProperties;
    protected WifiManager wifiManager;
    protected String serialNumber;
    protected String macAddress;
    protected String wlanMac;
    protected String hwVersion;
    protected String swVersion;

    public static String getProductModel() {
        return Build.MODEL;
    }

    public void init(Context context) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    protected void loadProperties() throws Exception {
        // Parses only when nothing is cached; if opening or loading throws, stbProperties stays
        // null and the next call tries again.
        if (stbProperties == null) {
            Properties properties = new Properties();
            FileInputStream in = new FileInputStream("/system/etc/stb.properties");
            try {
                properties.load(in);
            } finally {
                in.close();
            }
            // Set only after a full load, so a half-read file is never cached.
            stbProperties = properties;
        }
    }

    protected String readFile(String path) throws Exception {
        BufferedReader reader = new BufferedReader(new FileReader(path));
        try {
            // Only the first line is read; an empty file gives null.
            return reader.readLine();
        } finally {
            reader.close();
        }
    }

    public String getModelName() {
        return getProductModel();
    }

    public String getDeviceCode() {
        // A name-based UUID of the MAC followed by the serial, so the same pair always gives the
        // same code; with no separator, "ab"+"c" and "a"+"bc" give the same code.
        return UUID.nameUUIDFromBytes((getMacAddress() + getSerialNumber()).getBytes()).toString();
    }

    public int getVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    public String getDeviceName() {
        return Build.DEVICE;
    }

    public String getAndroidId(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public abstract BoardInfo getBoardInfo();

    public abstract String getSerialNumber();

    public abstract String getMacAddress();

    public abstract String getWlanMac();

    public abstract String getHardwareVersion();

    public abstract String getSoftwareVersion();
}
