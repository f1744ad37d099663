package com.meituan.android.common.locate.controller;

import android.location.Location;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Whether the SDK's device locating runs (started), and the last few fixes it got, which a
 * fingerprint carries as "last_points".
 */
public final class LocateController {
    private static final LocateController INSTANCE = new LocateController();
    private static final int MAX_POINTS = 5;

    public static volatile boolean started;

    private final Deque<Location> lastPoints = new ArrayDeque<>();

    public static LocateController getInstance() {
        return INSTANCE;
    }

    public synchronized void addPoint(Location location) {
        if (location == null) {
            return;
        }
        if (lastPoints.size() == MAX_POINTS) {
            lastPoints.removeFirst();
        }
        lastPoints.addLast(new Location(location));
    }

    /**
     * Adds the last fixes (latitude, longitude, accuracy, time; newest last) to the fingerprint;
     * onlyGps keeps the GPS fixes only.
     */
    public synchronized void appendLastPoints(JSONObject fingerprint, boolean onlyGps) throws JSONException {
        JSONArray points = new JSONArray();
        for (Location location : lastPoints) {
            if (onlyGps && !"gps".equals(location.getProvider())) {
                continue;
            }
            JSONObject point = new JSONObject();
            point.put("lat", location.getLatitude());
            point.put("lng", location.getLongitude());
            point.put("acc", location.getAccuracy());
            point.put("time", location.getTime());
            points.put(point);
        }
        if (points.length() > 0) {
            fingerprint.put("last_points", points);
        }
    }
}
