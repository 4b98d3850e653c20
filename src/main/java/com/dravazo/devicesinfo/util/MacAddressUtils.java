/*
 * Reads a network interface's MAC address from /sys/class/net/<name>/address, turning every
 * failure into "".
 */
package com.dravazo.devicesinfo.util;

import java.io.BufferedReader;
import java.io.FileReader;

public class MacAddressUtils {

    public static String readWlanMac() {
        return readMac("wlan0");
    }

    /**
     * The interface's address from sysfs, or "" when it has none.
     */
    public static String readMac(String name) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/sys/class/net/" + name + "/address"));
            try {
                // An empty file makes readLine return null; the resulting exception is caught
                // below and gives "".
                return reader.readLine().trim();
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            return "";
        }
    }
}
