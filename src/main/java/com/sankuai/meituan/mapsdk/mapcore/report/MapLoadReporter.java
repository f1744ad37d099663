package com.sankuai.meituan.mapsdk.mapcore.report;

import com.sankuai.meituan.mapfoundation.log.BabelLogger;
import com.sankuai.meituan.mapfoundation.log.BabelModel;
import com.sankuai.meituan.mapsdk.maps.model.Platform;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a map loaded: the time from its view's start to the load (milliseconds) goes to the
 * Babel log under "mapsdk_map_load", with the platform, map key, business tag and the step that
 * saw the load.
 */
public final class MapLoadReporter {

    public static final String TAG = "mapsdk_map_load";

    private MapLoadReporter() {
    }

    /** A start time of 0 or less is unknown: then the load time is not reported. */
    public static void report(Platform platform, String mapKey, long startTime, long loadedTime, String businessTag,
                              String source) {
        if (startTime <= 0) {
            return;
        }
        Map<String, Object> options = new HashMap<>();
        options.put("platform", String.valueOf(platform));
        options.put("key", mapKey);
        options.put("businessTag", businessTag);
        options.put("source", source);
        BabelModel model = new BabelModel.Builder().tag(TAG).options(options).build();
        model.value = (double) (loadedTime - startTime);
        BabelLogger.report(model);
    }
}
