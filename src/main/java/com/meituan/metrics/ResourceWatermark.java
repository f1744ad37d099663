package com.meituan.metrics;

import org.json.JSONObject;

import java.util.Map;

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
        public double score;
        public String level;
        public String details;
    }

    /**
     * A snapshot of the device's resources; extra names further items to take, null for none.
     */
    JSONObject watermark(WatermarkLevel level, Map<String, Object> extra);

    LoadInfo getLoadInfo();
}
