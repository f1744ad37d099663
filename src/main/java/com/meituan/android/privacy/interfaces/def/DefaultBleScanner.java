package com.meituan.android.privacy.interfaces.def;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import com.meituan.android.privacy.interfaces.BleScanner;

import java.util.List;

/**
 * Used when no privacy implementation is registered: the system Bluetooth LE scanner. A scan
 * the system refuses (off, or no permission) does nothing.
 */
public class DefaultBleScanner implements BleScanner {
    public final String requesterName;

    public DefaultBleScanner(String requesterName) {
        this.requesterName = requesterName;
    }

    private static BluetoothLeScanner scanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? null : adapter.getBluetoothLeScanner();
    }

    @Override
    public void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        try {
            BluetoothLeScanner scanner = scanner();
            if (scanner != null) {
                scanner.startScan(filters, settings, callback);
            }
        } catch (SecurityException e) {
            // no Bluetooth permission: no scan
        }
    }

    @Override
    public void stopScan(ScanCallback callback) {
        try {
            BluetoothLeScanner scanner = scanner();
            if (scanner != null) {
                scanner.stopScan(callback);
            }
        } catch (SecurityException e) {
            // no Bluetooth permission: nothing to stop
        }
    }
}
