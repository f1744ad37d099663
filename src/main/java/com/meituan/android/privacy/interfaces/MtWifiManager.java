/*
 * Declares the Wi-Fi calls that business code makes in place of the system Wi-Fi service: reads of
 * the connection, scan results and adapter state, a scan trigger, and changes to saved networks,
 * which are addressed by an int network id.
 */
package com.meituan.android.privacy.interfaces;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;

import java.util.List;

/**
 * Wi-Fi reads and changes made through the privacy layer.
 */
public interface MtWifiManager {
    WifiInfo getConnectionInfo();

    String getMacAddress();

    List<ScanResult> getScanResults();

    boolean startScan();

    boolean isWifiEnabled();

    boolean isScanAlwaysAvailable();

    int getWifiState();

    List<WifiConfiguration> getConfiguredNetworks();

    int addNetwork(WifiConfiguration config);

    boolean enableNetwork(int netId, boolean attemptConnect);

    boolean disableNetwork(int netId);

    boolean removeNetwork(int netId);
}
