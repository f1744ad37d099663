package com.meituan.android.common.locate.ble;

import com.meituan.android.common.locate.provider.BeaconInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The Bluetooth beacons that the SDK's scans found, kept per purpose (source) until read. The
 * Bluetooth LE collector hands over its beacon list after each scan batch: it becomes the beacons
 * of every purpose, those seen within the report timeout (all while none is set), at most
 * {@link #BLE_CAPACITY} of them, the ones seen last.
 */
public final class BleScanManager {
    private static final BleScanManager INSTANCE = new BleScanManager();

    /** The most beacons kept per purpose (the collector's callback list capacity). */
    public static volatile int BLE_CAPACITY = 10;
    /** How long (ms) a beacon seen stays reported (0: no limit). */
    public static volatile long BLE_REPORT_INTERVAL;
    /** The collector's scan strategy (1 to 3 scan; others: off). */
    public static volatile int SCAN_STRATEGY;

    public enum BleSource {
        FINGERPRINT,
        LOCATE
    }

    private final Map<BleSource, JSONArray> beacons = new EnumMap<>(BleSource.class);

    public static BleScanManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addBeacon(BleSource source, JSONObject beacon) {
        JSONArray list = beacons.get(source);
        if (list == null) {
            list = new JSONArray();
            beacons.put(source, list);
        }
        list.put(beacon);
    }

    /** The collector's beacon list becomes the beacons of every purpose. */
    public void updateBeaconList(List<BeaconInfo> beaconList) {
        List<JSONObject> found = new ArrayList<>();
        long now = System.currentTimeMillis();
        synchronized (beaconList) {
            int skip = Math.max(0, beaconList.size() - BLE_CAPACITY);
            for (BeaconInfo beacon : beaconList) {
                if (skip > 0) {
                    skip--;
                    continue;
                }
                long age = now - beacon.updateTime;
                if (BLE_REPORT_INTERVAL > 0 && age > BLE_REPORT_INTERVAL) {
                    continue;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("uuid", beacon.uuid);
                    json.put("major", beacon.major);
                    json.put("minor", beacon.minor);
                    json.put("dist", beacon.distance);
                    json.put("rssi", beacon.rssi);
                    json.put("txpower", beacon.txPower);
                    json.put("mac", beacon.mac);
                    json.put("age", age);
                    found.add(json);
                } catch (Exception e) {
                    // a beacon that can't be written is left out
                }
            }
        }
        synchronized (this) {
            for (BleSource source : BleSource.values()) {
                beacons.put(source, new JSONArray(found));
            }
        }
    }

    /** The beacons found for the source since the last read (an empty array when none). */
    public synchronized JSONArray getBeacons(BleSource source) {
        JSONArray list = beacons.remove(source);
        return list != null ? list : new JSONArray();
    }
}
