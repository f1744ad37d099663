package com.meituan.android.common.locate.util;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

/**
 * Wi-Fi helpers of the locate SDK: a network's SSID as the location server takes it (the name
 * without the quotes that the platform puts around a UTF-8 SSID; "" for a hidden or unknown one).
 */
public final class WifiUtils {
    private static final String UNKNOWN_SSID = "<unknown ssid>";

    private WifiUtils() {
    }

    public static String getRightSsid(ScanResult scanResult) {
        return scanResult == null ? "" : rightSsid(scanResult.SSID);
    }

    public static String getRightSsid(WifiInfo wifiInfo) {
        return wifiInfo == null ? "" : rightSsid(wifiInfo.getSSID());
    }

    private static String rightSsid(String ssid) {
        if (ssid == null || UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
