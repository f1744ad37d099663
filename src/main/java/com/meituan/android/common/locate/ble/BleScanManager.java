package com.meituan.android.common.locate.ble;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.EnumMap;
import java.util.Map;

/**
 * The Bluetooth beacons that the SDK's scans found, kept per purpose (source) until read.
 */
public final class BleScanManager {
    private static final BleScanManager INSTANCE = new BleScanManager();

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

    /** The beacons found for the source since the last read (an empty array when none). */
    public synchronized JSONArray getBeacons(BleSource source) {
        JSONArray list = beacons.remove(source);
        return list != null ? list : new JSONArray();
    }
}
