package com.meituan.msi.location.api;

import com.meituan.msi.annotations.MsiSupport;

/**
 * mtGetLocationFingerprint's answer: the raw fingerprint, its beacons (a JSON array string) and
 * the connected Wi-Fi taken from it.
 */
@MsiSupport
public class LocationFingerprintResult {
    public String data;
    public String beacons;
    public WifiInfo wifiInfo;

    /**
     * The connected Wi-Fi: its index in wifi_towers, name, BSSID and signal strength.
     */
    @MsiSupport
    public static class WifiInfo {
        public int wifiCur;
        public String wifiName;
        public String wifiMac;
        public int wifiStrength;
    }
}
