package com.meituan.msi.api.wifi;

import com.meituan.msi.annotations.MsiSupport;

/**
 * One Wi-Fi network as the page sees it: SSID, BSSID, whether it needs a password and its signal
 * level (0 to 99).
 */
@MsiSupport
public class WifiInfoDetail {
    public String SSID;
    public String BSSID;
    public boolean secure;
    public int signalStrength;
}
