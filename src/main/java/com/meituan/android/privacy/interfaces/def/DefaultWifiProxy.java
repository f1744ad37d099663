/*
 * Exposes the system Wi-Fi service through the privacy Wi-Fi interface with no checks in between.
 * Every method first tests whether a service was found. When none was, reads give null, boolean
 * actions give false, addNetwork gives -1 and getWifiState gives WIFI_STATE_UNKNOWN, so callers
 * see the values the system itself uses for failure.
 */
package com.meituan.android.privacy.interfaces.def;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.meituan.android.privacy.interfaces.MtWifiManager;

import java.util.List;

/**
 * Used when no privacy implementation is registered: every call goes straight to the system
 * WifiManager.
 */
public class DefaultWifiProxy implements MtWifiManager {
    public final WifiManager manager;
    public final String sceneToken;

    public DefaultWifiProxy(Context context, String sceneToken) {
        // Fetched through the application context so that the service keeps no reference to a
        // shorter-lived context such as an activity.
        this.manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.sceneToken = sceneToken;
    }

    @Override
    public WifiInfo getConnectionInfo() {
        return manager != null ? manager.getConnectionInfo() : null;
    }

    @Override
    public String getMacAddress() {
        // Goes through the connection info, so both a missing service and a missing connection
        // give null rather than an exception.
        WifiInfo info = manager != null ? manager.getConnectionInfo() : null;
        return info != null ? info.getMacAddress() : null;
    }

    @Override
    public List<ScanResult> getScanResults() {
        return manager != null ? manager.getScanResults() : null;
    }

    @Override
    public boolean startScan() {
        // False covers both a missing service and the system declining to start a scan.
        return manager != null && manager.startScan();
    }

    @Override
    public boolean isWifiEnabled() {
        return manager != null && manager.isWifiEnabled();
    }

    @Override
    public boolean isScanAlwaysAvailable() {
        return manager != null && manager.isScanAlwaysAvailable();
    }

    @Override
    public int getWifiState() {
        return manager != null ? manager.getWifiState() : WifiManager.WIFI_STATE_UNKNOWN;
    }

    @Override
    public List<WifiConfiguration> getConfiguredNetworks() {
        return manager != null ? manager.getConfiguredNetworks() : null;
    }

    @Override
    public int addNetwork(WifiConfiguration config) {
        // -1 is the value WifiManager itself returns when adding a network fails.
        return manager != null ? manager.addNetwork(config) : -1;
    }

    @Override
    public boolean enableNetwork(int netId, boolean attemptConnect) {
        return manager != null && manager.enableNetwork(netId, attemptConnect);
    }

    @Override
    public boolean disableNetwork(int netId) {
        return manager != null && manager.disableNetwork(netId);
    }

    @Override
    public boolean removeNetwork(int netId) {
        return manager != null && manager.removeNetwork(netId);
    }
}
