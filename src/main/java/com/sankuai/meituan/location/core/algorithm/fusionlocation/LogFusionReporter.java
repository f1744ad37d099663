/*
 * Sends each fusion log string to Sniffer as a normal event under fixed module and type names,
 * tagged with the fusion version, through one shared instance.
 */
package com.sankuai.meituan.location.core.algorithm.fusionlocation;

import com.meituan.android.common.sniffer.Sniffer;

/**
 * Uploads the fusion's per-point log record to Sniffer.
 */
public class LogFusionReporter {
    private static final LogFusionReporter INSTANCE = new LogFusionReporter();

    public static LogFusionReporter getInstance() {
        return INSTANCE;
    }

    public void report(String content) {
        Sniffer.normal("maplocatesdk", "fusionlocation", "fusion_log", FusionLocationManager.FUSION_LOCATION_VERSION, content, 1, null);
    }
}
