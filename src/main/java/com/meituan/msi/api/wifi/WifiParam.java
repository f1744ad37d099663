package com.meituan.msi.api.wifi;

import com.meituan.msi.annotations.MsiSupport;

/**
 * connectWifi's request: the network to join (SSID, and BSSID to pick one access point; empty
 * matches by SSID alone) and its password.
 */
@MsiSupport
public class WifiParam {
    public String SSID;
    public String BSSID;
    public String password;
}
