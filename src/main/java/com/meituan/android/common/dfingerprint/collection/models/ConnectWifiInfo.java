/*
 * Holds the connected Wi-Fi network's SSID, BSSID and signal strength as Gson fields named ssid,
 * bssid and rssi. The constructor stores placeholder or null identifiers as empty strings.
 */
package com.meituan.android.common.dfingerprint.collection.models;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ConnectWifiInfo {
    public static  ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("ssid")
    public String ssid ;
    @SerializedName("bssid")
    public String bssid;
    @SerializedName("rssi")
    public int rssi;

    public ConnectWifiInfo(String ssid, String bssid, int rssi) {
        Object[] objArr = {ssid, bssid, Integer.valueOf(rssi)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f7e156790bb20fa1dbcb17a9d091b810", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f7e156790bb20fa1dbcb17a9d091b810");
            return;
        }
        try {
            // Null, or any SSID containing the text "unknown" anywhere, is stored as an empty
            // string.
            if (ssid == null || ssid.contains("unknown")) {
                this.ssid = "";
            } else {
                this.ssid = ssid;
            }
            // Null and that exact address become an empty string. Any other text, including the
            // same address in different case, is kept as given.
            if (bssid == null || bssid.equals("02:00:00:00:00:00")) {
                this.bssid = "";
            } else {
                this.bssid = bssid;
            }
            this.rssi = rssi;
        } catch (Throwable unused) {
            // If anything above throws, all three fields fall back to empty strings and zero, so
            // no partly set object results.
            this.ssid = "";
            this.bssid = "";
            this.rssi = 0;
        }
    }
}
