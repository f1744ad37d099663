package com.meituan.msi.api.wifi;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The onWifiConnected event (and getConnectedWifi's answer): the network the device is on.
 */
@MsiSupport
public class WifiInfoEvent {
    public WifiInfoDetail wifi;
}
