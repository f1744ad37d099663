package com.sankuai.meituan.mapsdk.mapcore.report;

import android.content.Context;

import com.sankuai.meituan.mapsdk.maps.model.Platform;

import com.sankuai.meituan.mapfoundation.log.BabelLogger;
import com.sankuai.meituan.mapfoundation.log.BabelModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The map's use of its controls, as the Babel log records it: a map whose scale control was
 * turned off, under "mapsdk_scale_disabled" with the map key; a map made or preloaded, with its
 * size.
 */
public final class MapReporter {

    public static final String TAG_SCALE_DISABLED = "mapsdk_scale_disabled";
    public static final String TAG_MAP_REPORT = "mapsdk_map_report";

    private MapReporter() {
    }

    public static void reportScaleDisabled(Context context, String mapKey) {
        Map<String, Object> options = new HashMap<>();
        options.put("key", mapKey);
        if (context != null) {
            options.put("packageName", context.getPackageName());
        }
        BabelModel model = new BabelModel.Builder().tag(TAG_SCALE_DISABLED).log("scale disabled").options(options).build();
        model.value = 1.0;
        BabelLogger.report(model);
    }

    /**
     * A map made or preloaded: its map and render types, platform, key, the code and message of
     * its outcome, its size in pixels and how many maps the report counts, to the Babel log under
     * "mapsdk_map_report".
     */
    public static void report(Context context, int mapType, int renderType, Platform platform, String mapKey,
                              int code, String message, int width, int height, int count) {
        Map<String, Object> options = new HashMap<>();
        options.put("mapType", mapType);
        options.put("renderType", renderType);
        options.put("platform", String.valueOf(platform));
        options.put("key", mapKey);
        options.put("code", code);
        options.put("width", width);
        options.put("height", height);
        if (context != null) {
            options.put("packageName", context.getPackageName());
        }
        BabelModel model = new BabelModel.Builder().tag(TAG_MAP_REPORT).log(message).options(options).build();
        model.value = (double) count;
        BabelLogger.report(model);
    }
}
