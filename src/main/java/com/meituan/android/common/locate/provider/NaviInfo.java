/*
 * Collects GPS fixes, each with an optional sensor snapshot and an id, and serialises the
 * not-yet-reported tail of that list to JSON. getNaviInfoJson finds that tail from two
 * caller-owned counters. The gap between the next id to create and the next id to report is taken
 * as the number of unreported entries at the end of the first length items. The counters are only
 * read here; advancing them is left to the caller.
 */
package com.meituan.android.common.locate.provider;

import android.location.Location;

import com.meituan.android.common.locate.util.LogUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

public class NaviInfo {
    public static final String TAG = "NaviInfo ";
    
    public int ver;
    public List<NaviGpsInfo> naviGpsInfoList;

    public static class NaviGpsInfo {
        public double lat;
        public double lon;
        public float accuracy;
        public float speed;
        public float bearing;
        public double altitude;
        public long clientTime;
        public SensorInfoProvider.SensorDataModel sensorDataModel;
        public long id;
        /**
         * Copies the Location's values at construction, so later changes to that Location do not
         * reach this entry.
         */
        public NaviGpsInfo(Location location, SensorInfoProvider.SensorDataModel sensorDataModel, long id) {
            this.id = id;
            this.lat = location.getLatitude();
            this.lon = location.getLongitude();
            this.accuracy = location.getAccuracy();
            this.speed = location.getSpeed();
            this.bearing = location.getBearing();
            this.altitude = location.getAltitude();
            this.clientTime = location.getTime();
            this.sensorDataModel = sensorDataModel;
        }
    }

    public NaviInfo() {
        ver = 1;
        naviGpsInfoList = new LinkedList<>();
    }
    
    public synchronized JSONArray getNaviInfoJson(int length, AtomicLong nextCreateId, AtomicLong nextReportId) {
        JSONArray array = new JSONArray();
        try {
            // Example: length 10, nextCreateId 25 and nextReportId 22 give 3 unreported entries
            // and startIndex 7, so items 7 to 9 are written. A gap larger than length makes
            // startIndex negative; each negative index throws in get and is skipped by the inner
            // catch.
            int startIndex = length - (int) (nextCreateId.get() - nextReportId.get());
            LogUtils.d(TAG + "length " + length + " nextCreateId "+nextCreateId.get()+ " nextReportId " + nextReportId.get());
            for (int i = startIndex; i < length; i++) {
                try {
                    NaviGpsInfo naviGpsInfo = naviGpsInfoList.get(i);
                    JSONObject obj = new JSONObject();
                    obj.put("lat", naviGpsInfo.lat);
                    obj.put("lon", naviGpsInfo.lon);
                    obj.put("accuracy", naviGpsInfo.accuracy);
                    obj.put("speed", naviGpsInfo.speed);
                    obj.put("bearing", naviGpsInfo.bearing);
                    obj.put("altitude", naviGpsInfo.altitude);
                    obj.put("clientTime", naviGpsInfo.clientTime);
                    // serverTime is always sent as an empty string.
                    obj.put("serverTime", "");
                    if (naviGpsInfo.sensorDataModel != null) {
                        // putOpt leaves the key out when getJsonObj returns null.
                        obj.putOpt("sensorData", naviGpsInfo.sensorDataModel.getJsonObj());
                    }
                    array.put(obj);
                } catch (Exception e) {
                    LogUtils.d(TAG + "getNaviInfoJson add array failed " + e.getMessage());
                }
            }
        } catch (Exception e) {
            LogUtils.d(TAG + "getNaviInfoJson failed " + e.getMessage());
        }
        return array;
    }
}
