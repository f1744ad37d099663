package com.meituan.android.common.locate.wifi;

import android.net.wifi.ScanResult;

import com.meituan.android.common.locate.provider.FingerprintAgeController;

import java.util.List;

/**
 * One Wi-Fi scan: its results, and the snapshot of the access points' ages that the fingerprint
 * age controller made from it.
 */
public class WifiScanData {
    private final List<ScanResult> scanResults;
    private volatile FingerprintAgeController.WifiCache wifiCache;

    public WifiScanData(List<ScanResult> scanResults) {
        this.scanResults = scanResults;
    }

    public List<ScanResult> getScanResults() {
        return scanResults;
    }

    public FingerprintAgeController.WifiCache getWifiCache() {
        return wifiCache;
    }

    public void setWifiCache(FingerprintAgeController.WifiCache wifiCache) {
        this.wifiCache = wifiCache;
    }
}
