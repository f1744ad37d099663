/*
 * Holds one connected Wi-Fi network's SSID, BSSID (the access point's MAC address) and signal
 * strength as a plain value object with public fields.
 */
package com.meituan.android.common.fingerprint.info;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * [
 * ssid: "example_ssid",                 （string,wifi的ssid）
 * bssid: "XX:XX:XX:XX:XX:XX",           (string,wifi的mac地址)
 * rssi: -10,                            (int,信号强度)
 * ]
 */
public class ConnectWifiInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String ssid;
    public String bssid;
    public int rssi;

    public ConnectWifiInfo(String ssid, String bssid, int rssi) {
        Object[] objArr = {ssid, bssid, new Integer(rssi)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy supports this constructor, the arguments go to the replacement and the
        // assignments below are skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14944020)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14944020);
            return;
        }
        // A null ssid or bssid is stored as an empty string, so these fields are never null after
        // the normal path.
        this.ssid = ssid == null ? "" : ssid;
        this.bssid = bssid == null ? "" : bssid;
        this.rssi = rssi;
    }
}
