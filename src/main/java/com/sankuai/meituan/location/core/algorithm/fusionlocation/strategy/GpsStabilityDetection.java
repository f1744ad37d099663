package com.sankuai.meituan.location.core.algorithm.fusionlocation.strategy;

import android.util.Pair;

import com.sankuai.meituan.location.core.InnerMTLocation;
import com.sankuai.meituan.location.core.algorithm.fusionlocation.FusionLocationManager;
import com.sankuai.meituan.location.core.algorithm.fusionlocation.utils.MathUtils;
import com.sankuai.meituan.location.core.algorithm.fusionlocation.utils.SizeLimitedList;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Whether the GPS points of the time window form a stable outdoor track: enough points (the whole
 * window of LOCATION_NUM with the optimized version, else MIN_POINTS), each at most MAX_ACCURACY
 * meters, no step faster than MAX_SPEED m/s. Gives 1 for stable, -1 for no result.
 */
public final class GpsStabilityDetection {
    public static final int MIN_POINTS = 3;
    public static final double MAX_ACCURACY = 30;
    public static final double MAX_SPEED = 50;

    private GpsStabilityDetection() {
    }

    public static int gpsStabilityDetection(SizeLimitedList<Pair<Long, InnerMTLocation>> window, JSONObject log,
                                            boolean startOptimizedVer) throws JSONException {
        List<Pair<Long, InnerMTLocation>> points = window.getList();
        int needed = startOptimizedVer ? FusionLocationManager.LOCATION_NUM : MIN_POINTS;
        String reason = points.size() < needed ? "点数不足" : null;
        for (int i = 0; reason == null && i < points.size(); i++) {
            InnerMTLocation point = points.get(i).second;
            if (point.getAccuracy() > MAX_ACCURACY) {
                reason = "精度差";
            } else if (i > 0) {
                InnerMTLocation last = points.get(i - 1).second;
                long millis = points.get(i).first - points.get(i - 1).first;
                double meters = MathUtils.haversine(last.getLatitude(), last.getLongitude(), point.getLatitude(), point.getLongitude());
                if (meters * 1000 > MAX_SPEED * Math.max(millis, 1)) {
                    reason = "速度异常";
                }
            }
        }
        log.put("gpsStabilityReason", reason == null ? "稳定" : reason);
        return reason == null ? 1 : -1;
    }
}
