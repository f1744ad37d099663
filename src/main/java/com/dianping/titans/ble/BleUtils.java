/*
 * Answers the device checks a Bluetooth LE call needs: whether the hardware offers LE, whether the
 * default adapter is on or can advertise, whether location is on, and whether the app holds a
 * location permission. Each check reads system state afresh and keeps nothing; a null context or a
 * missing adapter or service gives false.
 */
package com.dianping.titans.ble;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Process;

/**
 * What the device offers for Bluetooth LE, as the web bridge's BLE calls check it.
 */
public final class BleUtils {

    private BleUtils() {
    }

    public static boolean isBluetoothLeSupported(Context context) {
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isAdvertisingSupported() {
        // Uses the same lookup as getAdvertiser, so no adapter or an API below 21 answers false.
        return getAdvertiser() != null;
    }

    /** The adapter's LE advertiser; null without an adapter, while it is off, or before API 21. */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    static BluetoothLeAdvertiser getAdvertiser() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The version check must come first, because getBluetoothLeAdvertiser does not exist below
        // API 21.
        if (adapter == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        return adapter.getBluetoothLeAdvertiser();
    }

    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager manager = context == null ? null
                : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        // From API 28 the manager reports the location switch itself. Before that, location counts
        // as on when the GPS or the network provider is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return manager.isLocationEnabled();
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean hasLocationPermission(Context context) {
        if (context == null) {
            return false;
        }
        // Checks the app's own pid and uid. Either fine or coarse location is enough.
        int pid = Process.myPid();
        int uid = Process.myUid();
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, pid, uid) == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, pid, uid) == PackageManager.PERMISSION_GRANTED;
    }
}
