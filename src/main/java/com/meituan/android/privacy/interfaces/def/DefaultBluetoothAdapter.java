/*
 * Reads the system default adapter once. Each call returns false when there is no adapter or the
 * system throws SecurityException.
 */
package com.meituan.android.privacy.interfaces.def;

import android.bluetooth.BluetoothAdapter;

import com.meituan.android.privacy.interfaces.BleScanner;
import com.meituan.android.privacy.interfaces.MtBluetoothAdapter;

/**
 * Used when no privacy implementation is registered: the system Bluetooth adapter. Without one,
 * or without permission, Bluetooth reads as off.
 */
public class DefaultBluetoothAdapter implements MtBluetoothAdapter {
    public final String requesterName;
    /**
     * Null on a device with no Bluetooth; every method checks for this.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    public DefaultBluetoothAdapter(String requesterName) {
        this.requesterName = requesterName;
    }

    @Override
    public boolean isEnabled() {
        try {
            // A missing Bluetooth permission shows up as SecurityException, which is reported as
            // off.
            return adapter != null && adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    @Override
    public boolean startDiscovery() {
        try {
            return adapter != null && adapter.startDiscovery();
        } catch (SecurityException e) {
            return false;
        }
    }

    @Override
    public boolean cancelDiscovery() {
        try {
            return adapter != null && adapter.cancelDiscovery();
        } catch (SecurityException e) {
            return false;
        }
    }

    @Override
    public BleScanner getBluetoothLeScanner() {
        // Each call builds a new scanner that carries the same requester name.
        return new DefaultBleScanner(requesterName);
    }
}
