/*
 * Turns consecutive window entries into speeds and reports their spread. Each speed is the
 * haversine distance in meters times 1000 over the gap between arrival times in ms, giving m/s;
 * for example, 15 m over 1500 ms gives 15 × 1000 / 1500 = 10 m/s. The result map always holds the
 * validity flag, and holds the max, min, mean and variance only when that flag is true.
 */
package com.sankuai.meituan.location.core.algorithm.fusionlocation.strategy;

import android.util.Pair;

import com.sankuai.meituan.location.core.InnerMTLocation;
import com.sankuai.meituan.location.core.algorithm.fusionlocation.utils.MathUtils;
import com.sankuai.meituan.location.core.algorithm.fusionlocation.utils.SizeLimitedList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The speeds (m/s) between consecutive points of a time window, each pair stamped with its arrival
 * time in ms: their maximum, minimum, mean and variance, valid once two speeds are known.
 */
public final class SpacePositionStability {
    private SpacePositionStability() {
    }

    public static HashMap<String, Object> getSpacePositionStability(SizeLimitedList<Pair<Long, InnerMTLocation>> window) {
        List<Pair<Long, InnerMTLocation>> points = window.getList();
        List<Double> speeds = new ArrayList<>();
        for (int i = 1; i < points.size(); i++) {
            Pair<Long, InnerMTLocation> from = points.get(i - 1);
            Pair<Long, InnerMTLocation> to = points.get(i);
            long millis = to.first - from.first;
            // Pairs with equal or reversed times are skipped rather than divided by zero, so there
            // can be fewer speeds than pairs.
            if (millis > 0) {
                speeds.add(MathUtils.haversine(from.second.getLatitude(), from.second.getLongitude(),
                        to.second.getLatitude(), to.second.getLongitude()) * 1000 / millis);
            }
        }
        HashMap<String, Object> result = new HashMap<>();
        // Two speeds need at least three points with rising times; with fewer, the other keys are
        // absent, so readers must check this flag first.
        result.put("spaceSpeedIsValid", speeds.size() >= 2);
        if (speeds.size() >= 2) {
            double mean = MathUtils.getMean(speeds);
            // Seeding both extremes with the first speed keeps them correct whatever the sign or
            // size of the speeds.
            double max = speeds.get(0);
            double min = speeds.get(0);
            for (double speed : speeds) {
                max = Math.max(max, speed);
                min = Math.min(min, speed);
            }
            result.put("spaceSpeedMax", max);
            result.put("spaceSpeedMin", min);
            result.put("spaceSpeedMean", mean);
            // The variance is taken around the mean computed above, so both describe the same
            // list.
            result.put("spaceSpeedVariance", MathUtils.getVariance(speeds, mean));
        }
        return result;
    }
}
