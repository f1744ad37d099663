package com.meituan.android.common.locate.reporter;

import android.location.Location;

import com.meituan.android.common.locate.ble.BleScanManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The Bluetooth beacons seen where the network locator located the device: each located result
 * with the beacons of the last scan (the collector's list for locating) becomes a point of the
 * beacon report, which the collector module sends; the last twenty are kept until it takes them.
 */
public final class BleInfoUploadManager {
    private static final BleInfoUploadManager INSTANCE = new BleInfoUploadManager();
    private static final int MAX_POINTS = 20;

    private final List<JSONObject> points = new ArrayList<>();

    private BleInfoUploadManager() {
    }

    public static BleInfoUploadManager getsInstance() {
        return INSTANCE;
    }

    public void addGearsBlesPoint(Location location) throws Exception {
        if (location == null) {
            return;
        }
        JSONArray beacons = BleScanManager.getInstance().getBeacons(BleScanManager.BleSource.LOCATE);
        if (beacons.length() == 0) {
            return;
        }
        JSONObject point = new JSONObject();
        point.put("lat", location.getLatitude());
        point.put("lng", location.getLongitude());
        point.put("acc", location.getAccuracy());
        point.put("time", location.getTime());
        point.put("beacons", beacons);
        synchronized (points) {
            points.add(point);
            while (points.size() > MAX_POINTS) {
                points.remove(0);
            }
        }
    }

    /** The points kept, handed over (the list is emptied). */
    public JSONArray takePoints() {
        synchronized (points) {
            JSONArray array = new JSONArray(points);
            points.clear();
            return array;
        }
    }
}
