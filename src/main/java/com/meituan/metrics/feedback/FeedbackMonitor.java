/*
 * Keeps, for each activity, the largest frame time seen, the largest response time seen and the
 * latest finite scroll hitch ratio, in one static map keyed by the activity's hash code. Both
 * update methods find or create that activity's inner map under a lock on the outer map. They then
 * read, compare and write under a lock on the inner map, so concurrent updates cannot overwrite a
 * larger stored value with a smaller one. No method here removes entries, and all callers share
 * the single instance from getInstance.
 */
package com.meituan.metrics.feedback;

import android.app.Activity;

import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.fps.ScrollHitchRecorder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记录max f/r值
 */
public final class FeedbackMonitor {
    public String logTag ;
    /**
     * Key of the max frame time.
     */
    public static String maxFValueKey = "maxFValue";

    /**
     * The avg f value of fluencyMean
     */
    public static String avgFValueKey = "avgFValue";

    /**
     * Key of the max response time.
     */
    public static String maxRValueKey = "maxRValue";

    // 记录每个activity中的数据 Map<activityHashcode, Map<fKey, fValue>>
    public static final Map<Integer, ConcurrentHashMap<String, Object>> activityTags = new ConcurrentHashMap<>();

    private FeedbackMonitor() {
        logTag = "FeedbackBlockRFMonitor: ";
        XLog.d("RCF", "FeedbackBlockRFMonitor: ", "FeedbackBlockRFMonitor()");
    }

    /**
     * The instance is created when this nested class is first initialised, on the first
     * getInstance call, and class initialisation runs only once.
     */
    static final class InstanceHolder {
        public static final FeedbackMonitor instance = new FeedbackMonitor();
        public static FeedbackMonitor getInstance() {
            return instance;
        }
    }

    public static FeedbackMonitor getInstance() {
        return InstanceHolder.getInstance();
    }

    public final void updateMaxFValue(Activity activity, ScrollHitchRecorder scrollHitchRecorder) {
        if (activity == null) {
            return;
        }
        // Keying by hash code keeps no reference to the activity itself, but two activities with
        // equal hash codes would share one entry.
        int activityHash = activity.hashCode();
        ConcurrentHashMap<String, Object> rfTags = activityTags.get(activityHash);
        if (rfTags == null) {
            synchronized (activityTags) {
                // The second lookup inside the lock stops two threads from each putting a fresh
                // map, which would lose values written to the first one.
                rfTags = activityTags.get(activityHash);
                if (rfTags == null) {
                    rfTags = new ConcurrentHashMap<>();
                    activityTags.put(activityHash, rfTags);
                }
            }
        }
        synchronized (rfTags) {
            long frameTimeMax = scrollHitchRecorder.maxFrameTime;
            Double fluencyMean = scrollHitchRecorder.getScrollHitchRatio();
            long lastFrameTimeMax = 0;
            Object lastFrameTimeMaxObj = rfTags.get(maxFValueKey);
            if (lastFrameTimeMaxObj != null) {
                // Values are stored boxed as Long, so the cast unboxes them; on a first update
                // nothing is stored and the comparison uses 0.
                lastFrameTimeMax = (long) lastFrameTimeMaxObj;
            }
            // Example: with 120 stored, a new 80 keeps 120, and a new 150 replaces it.
            rfTags.put(maxFValueKey, Math.max(frameTimeMax, lastFrameTimeMax));
            // A NaN or infinite ratio leaves the earlier avgFValue in place; a finite one
            // overwrites it instead of being maxed.
            if (!Double.isNaN(fluencyMean) && !Double.isInfinite(fluencyMean)) {
                rfTags.put(avgFValueKey, fluencyMean);
            }
            XLog.d("RCF", "FeedbackBlockRFMonitor: ", "updateMaxFValue: activity=", activity, " activityHash=", activityHash, " frameTime=",
                    frameTimeMax, " avgFValue=", fluencyMean, " rfTags=", activityTags);
        }
    }

    public final void updateMaxRValue(Activity activity, long responseTime) {
        if (activity == null) {
            return;
        }
        int activityHash = activity.hashCode();
        ConcurrentHashMap<String, Object> rfTags = activityTags.get(activityHash);
        if (rfTags == null) {
            synchronized (activityTags) {
                rfTags = activityTags.get(activityHash);
                if (rfTags == null) {
                    rfTags = new ConcurrentHashMap<>();
                    activityTags.put(activityHash, rfTags);
                }
            }
        }
        synchronized (rfTags) {
            long lastResponseTime = 0;
            Object lastResponseTimeObj = rfTags.get(maxRValueKey);
            if (lastResponseTimeObj != null) {
                lastResponseTime = (long) lastResponseTimeObj;
            }
            // Example: a first responseTime of -5 stores max(-5, 0) = 0.
            rfTags.put(maxRValueKey, Math.max(responseTime, lastResponseTime));
        }
        XLog.d("RCF", "FeedbackBlockRFMonitor: ", "updateMaxRValue: activity=", activity, " activityHash=", activityHash,
                "responseTime=", responseTime, " rfTags=", activityTags);
    }
}
