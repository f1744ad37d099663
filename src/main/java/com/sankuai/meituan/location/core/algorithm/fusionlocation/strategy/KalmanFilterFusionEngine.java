package com.sankuai.meituan.location.core.algorithm.fusionlocation.strategy;

import android.util.Pair;

import com.sankuai.meituan.location.core.InnerMTLocation;
import com.sankuai.meituan.location.core.algorithm.fusionlocation.FusionLocationManager;
import com.sankuai.meituan.location.core.algorithm.fusionlocation.utils.FusionUtils;
import com.sankuai.meituan.location.core.algorithm.fusionlocation.utils.MathUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A 2D Kalman filter over the input positions that holds back flying points. The state is the
 * filtered position with one variance per axis; between points it may move at the indoor or outdoor
 * top speed. A point whose offset from the state lies outside the 99% gate of its expected spread
 * (the state's variance plus the point's accuracy squared) is held back; else it updates the state
 * and passes. More than MAX_HELD_POINTS held in a row, a first point, or a point more than
 * TIME_OUT_MS after the last one restart the filter from the point and pass it.
 */
public final class KalmanFilterFusionEngine {
    public static final long TIME_OUT_MS = 30 * 1000;
    public static final int MAX_HELD_POINTS = 60;
    public static final double INDOOR_MAX_SPEED = 2;
    public static final double OUTDOOR_MAX_SPEED = 35;
    public static final double GATE = 9.21;

    public static boolean isTimeOut;
    public static double speedBetween2Points;
    public static String mCurrentPointIsFlyingReason = "";

    private static boolean started;
    private static long lastTime;
    private static double latitude;
    private static double longitude;
    private static double variance;

    private KalmanFilterFusionEngine() {
    }

    /**
     * @return true when the point is held back
     */
    public static synchronized boolean enter(InnerMTLocation location, boolean isIndoor, JSONObject log,
                                             FusionLocationManager manager, boolean isAllowHighQuality) throws JSONException {
        long now = manager.mCurrentInputPointTime;
        double seconds = Math.max(now - lastTime, 1) / 1000.0;
        isTimeOut = started && now - lastTime > TIME_OUT_MS;
        lastTime = now;
        double accuracy = Math.max(location.getAccuracy(), 1);
        boolean held = false;
        if (!started || isTimeOut) {
            mCurrentPointIsFlyingReason = started ? "放-超时重启" : "放-首点";
            speedBetween2Points = 0;
            restart(location, accuracy);
        } else {
            Pair<Double, Double> offset = MathUtils.llaToFlat(location.getLatitude(), location.getLongitude(), latitude, longitude, 0);
            double distance2 = offset.first * offset.first + offset.second * offset.second;
            speedBetween2Points = Math.sqrt(distance2) / seconds;
            double move = (isIndoor ? INDOOR_MAX_SPEED : OUTDOOR_MAX_SPEED) * seconds;
            double predicted = variance + move * move;
            double spread = predicted + accuracy * accuracy;
            if (distance2 <= GATE * spread) {
                double gain = predicted / spread;
                Pair<Double, Double> position = MathUtils.flatTolla(gain * offset.first, gain * offset.second, latitude, longitude, 0);
                latitude = position.first;
                longitude = position.second;
                variance = (1 - gain) * predicted;
                mCurrentPointIsFlyingReason = "放-KF";
            } else if (manager.consecutiveFilterPointCounter > MAX_HELD_POINTS) {
                mCurrentPointIsFlyingReason = "放-主流程连续卡点>60";
                restart(location, accuracy);
            } else {
                variance = predicted;
                mCurrentPointIsFlyingReason = "卡-KF飘点";
                held = true;
            }
        }
        if (held) {
            manager.consecutiveFilterPointCounter++;
            manager.consecutivePassPointCounter = 0;
        } else {
            manager.consecutivePassPointCounter++;
            manager.consecutiveFilterPointCounter = 0;
        }
        log.put("KF结果", mCurrentPointIsFlyingReason);
        log.put("speedBetween2Points", FusionUtils.getFormatStr2(speedBetween2Points));
        return held;
    }

    private static void restart(InnerMTLocation location, double accuracy) {
        started = true;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        variance = accuracy * accuracy;
    }
}
