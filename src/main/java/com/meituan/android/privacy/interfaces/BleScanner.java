/*
 * Bluetooth LE scan contract returned by PrivacyApi.getBluetoothLeScanner, using the platform's
 * ScanFilter, ScanSettings and ScanCallback types; stopScan takes a callback, as the platform
 * scanner does.
 */
package com.meituan.android.privacy.interfaces;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import java.util.List;

public interface BleScanner {
    void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback);

    void stopScan(ScanCallback callback);
}
