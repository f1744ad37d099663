package com.meituan.msi.api.wifi;

import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

/**
 * The onGetWifiList event (and getWifiList's answer): the networks of the last scan.
 */
@MsiSupport
public class WifiListEvent {
    public List<WifiInfoDetail> wifiList;
}
