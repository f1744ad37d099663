package com.meituan.android.privacy.interfaces;

/**
 * The Bluetooth adapter as a privacy-checked wrapper.
 */
public interface MtBluetoothAdapter {
    boolean isEnabled();

    boolean startDiscovery();

    boolean cancelDiscovery();

    BleScanner getBluetoothLeScanner();
}
