package com.meituan.metrics;

import org.json.JSONObject;

import java.util.concurrent.Future;

/**
 * The device's resource load at a moment (loaded as the "resource_watermark" service): a snapshot
 * of CPU and memory use in the detail that the level asks, and the load's score and level.
 */
public interface ResourceWatermark {

    /**
     * How much a snapshot holds: LOW the cheapest, HIGH the fullest.
     */
    enum WatermarkLevel {
        LOW, MID, HIGH
    }

    /**
     * The device's load: a score, its level and what makes it up.
     */
    class LoadInfo {
        public int score;
        public String level;
        public double smoothingFactor;
        public JSONObject details;
        public JSONObject syncConfig;
        public JSONObject scoreJson;
    }

    /**
     * Hears the load's level change.
     */
    interface LoadLevelListener {
    }

    /** The fullest snapshot, the CPU use measured since the SDK started. */
    JSONObject watermark();

    /** The fullest snapshot, with the CPU use that the future measured. */
    JSONObject watermark(Future<Double> cpuFuture);

    /**
     * A snapshot of the device's resources in the level's detail; the future, where given, measures
     * the CPU use from its start to the snapshot.
     */
    JSONObject watermark(WatermarkLevel level, Future<Double> cpuFuture);

    /** Starts measuring the app's CPU use; the snapshot that gets the future reads it. */
    Future<Double> getCpuUsageFuture();

    LoadInfo getLoadInfo();

    void registerLoadLevelChangeListener(LoadLevelListener listener);
}
