package com.meituan.android.common.locate.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Looper;

import com.meituan.android.common.locate.ble.BleScanManager;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.util.FakeMainThread;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

// The locate SDK's Bluetooth LE collector as the location fingerprint uses it: with a scan config
// of a valid strategy, start() scans through the scan center after the first delay, and an iBeacon
// that the device's scanner hears becomes a beacon of the fingerprint (uuid, major, minor from
// the advertisement); without a config (strategy off) start() does not scan.
@RunWith(RobolectricTestRunner.class)
public class BLEInfoProviderTest {
    private final Context configContextBefore = ReflectionHelpers.getStaticField(ConfigCenter.class, "sContext");
    private final int capacityBefore = BleScanManager.BLE_CAPACITY;
    private final long reportIntervalBefore = BleScanManager.BLE_REPORT_INTERVAL;
    private final int strategyBefore = BleScanManager.SCAN_STRATEGY;

    @After
    public void restore() {
        BLEInfoProvider provider = BLEInfoProvider.mInstance;
        if (provider != null) {
            provider.stop();
            ConfigCenter.removeConfigChangeListener(provider);
            BLEInfoProvider.mInstance = null;
        }
        ConfigCenter.getSharePreference().edit().remove("ble_scan_config_new").commit();
        BleScanManager.getInstance().getBeacons(BleScanManager.BleSource.FINGERPRINT);
        BleScanManager.getInstance().getBeacons(BleScanManager.BleSource.LOCATE);
        BleScanManager.BLE_CAPACITY = capacityBefore;
        BleScanManager.BLE_REPORT_INTERVAL = reportIntervalBefore;
        BleScanManager.SCAN_STRATEGY = strategyBefore;
        ReflectionHelpers.setStaticField(ConfigCenter.class, "sContext", configContextBefore);
    }

    @Test
    public void scannedIBeaconBecomesAFingerprintBeacon() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigCenter.init(app);
        ConfigCenter.getSharePreference().edit().putString("ble_scan_config_new", new JSONObject()
                .put("scan_interval", 60000).put("scan_output_interval", 1000).put("scan_timeout", 59000)
                .put("scan_strategy", 2).put("callback_list_capacity", 10).put("scan_result_list_size", 50)
                .put("scan_fist_delay", 100).put("report_timeout", 60000).toString()).commit();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // the device's scanner reports what it hears to each scan that starts
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(
                ShadowBluetoothDevice.newInstance("00:11:22:33:44:55"), iBeacon(), -60, 0L));

        BLEInfoProvider provider = BLEInfoProvider.getInstance(app);
        assertTrue(provider.start());
        shadowOf(FakeMainThread.getInstance().getLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(provider.bleScanStarted);
        // the scan center hands on what it heard once its batch delay (5 s) is over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        JSONArray beacons = BleScanManager.getInstance().getBeacons(BleScanManager.BleSource.FINGERPRINT);
        assertEquals(1, beacons.length());
        JSONObject beacon = beacons.getJSONObject(0);
        assertEquals("FDA50693-A4E2-4FB1-AFCF-C6EB07647825", beacon.getString("uuid"));
        assertEquals(10001, beacon.getInt("major"));
        assertEquals(258, beacon.getInt("minor"));
        assertEquals(-60, beacon.getInt("rssi"));
    }

    @Test
    public void withoutScanConfigNothingScans() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigCenter.init(app);
        BLEInfoProvider provider = BLEInfoProvider.getInstance(app);
        assertFalse(provider.start());
        shadowOf(FakeMainThread.getInstance().getLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(provider.bleScanStarted);
    }

    // Flags, then the Apple manufacturer data of an iBeacon: 02 15, uuid, major, minor, tx power.
    private static ScanRecord iBeacon() throws Exception {
        byte[] bytes = {
                0x02, 0x01, 0x06,
                0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15,
                (byte) 0xFD, (byte) 0xA5, 0x06, (byte) 0x93, (byte) 0xA4, (byte) 0xE2, 0x4F, (byte) 0xB1,
                (byte) 0xAF, (byte) 0xCF, (byte) 0xC6, (byte) 0xEB, 0x07, 0x64, 0x78, 0x25,
                0x27, 0x11, 0x01, 0x02, (byte) 0xC5};
        return (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) bytes);
    }
}
