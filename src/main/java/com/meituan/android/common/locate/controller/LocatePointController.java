/*
 * Keeps the network locator's results as a short track and writes it, together with the device's
 * last fixes, into locate requests. storePoint fills a bounded queue that addTrackPointsForLocate
 * reads under the same lock. The capacity is enforced when storing and the ten-minute window when
 * reading, so a request may carry fewer than ten points.
 */
package com.meituan.android.common.locate.controller;

import com.meituan.android.common.locate.model.LocatePoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The points that locate requests carry: the device's last fixes ("last_points", from
 * {@link LocateController}) and the track of the network locator's results ("track_points": the
 * last ten points of the last ten minutes, oldest first).
 */
public final class LocatePointController {
    private static final LocatePointController INSTANCE = new LocatePointController();
    private static final int MAX_TRACK_POINTS = 10;
    private static final long TRACK_WINDOW = 10 * 60 * 1000L;

    private final Deque<LocatePoint> trackPoints = new ArrayDeque<>();

    private LocatePointController() {
    }

    public static LocatePointController getInstance() {
        return INSTANCE;
    }

    public synchronized void storePoint(LocatePoint point) {
        // A point at exactly 0,0 is treated as no fix and is not stored.
        if (point == null || (point.latitude == 0 && point.longitude == 0)) {
            return;
        }
        // At capacity the oldest point is evicted before the new one is added.
        if (trackPoints.size() == MAX_TRACK_POINTS) {
            trackPoints.removeFirst();
        }
        trackPoints.addLast(point);
    }

    public void addLastPointsForLocate(JSONObject request) throws JSONException {
        // false means the device's fixes from every provider are sent, not only GPS.
        LocateController.getInstance().appendLastPoints(request, false);
    }

    public synchronized void addTrackPointsForLocate(JSONObject request) throws JSONException {
        long now = System.currentTimeMillis();
        JSONArray points = new JSONArray();
        for (LocatePoint point : trackPoints) {
            // A point stored 600001 ms before the call is left out, but it stays in the queue
            // until it is pushed out.
            if (now - point.time > TRACK_WINDOW) {
                continue;
            }
            JSONObject json = new JSONObject();
            json.put("lat", point.latitude);
            json.put("lng", point.longitude);
            json.put("acc", point.accuracy);
            json.put("time", point.time);
            if (point instanceof LocatePoint.GearsPoint && ((LocatePoint.GearsPoint) point).fromWhere != null) {
                json.put("from", ((LocatePoint.GearsPoint) point).fromWhere);
            }
            points.put(json);
        }
        // With no point in the window the key is left out rather than sent empty.
        if (points.length() > 0) {
            request.put("track_points", points);
        }
    }

    public synchronized void clear() {
        trackPoints.clear();
    }
}
