package com.sankuai.meituan.mapsdk.mapcore.report;

import android.content.Context;

import com.sankuai.meituan.mapfoundation.log.BabelLogger;
import com.sankuai.meituan.mapfoundation.log.BabelModel;
import com.sankuai.meituan.mapfoundation.logger.ConsoleLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the map SDK's faults: each report goes to the console log at its level (Android log
 * priorities, 4 info to 6 error) and to the Babel log under the tag "mapsdk_report", with the map
 * type, map key, the place it came from and its code as options.
 */
public final class ReportManager {

    public static final String TAG = "mapsdk_report";

    private static volatile ReportManager instance;

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    /**
     * The key that the renderer's own reports are filed under for this SDK version.
     */
    public String getLogKey(String sdkVersion) {
        return TAG + "_" + sdkVersion;
    }

    public static void report(int level, Context context, int mapType, String mapKey, String source, int code,
                              String message) {
        ConsoleLogger.log(level, "[" + source + "] code=" + code + " key=" + mapKey + " " + message);
        Map<String, Object> options = new HashMap<>();
        options.put("level", level);
        options.put("mapType", mapType);
        options.put("key", mapKey);
        options.put("source", source);
        options.put("code", code);
        if (context != null) {
            options.put("packageName", context.getPackageName());
        }
        BabelLogger.report(new BabelModel.Builder().tag(TAG).log(message).options(options).build());
    }

    /**
     * A report raised from a caught exception; filed as any other report.
     */
    public static void reportError(int level, Context context, int mapType, String mapKey, String source, int code,
                                   String message) {
        report(level, context, mapType, mapKey, source, code, message);
    }

    /**
     * A report that also counts towards a metric: filed as any other report, and the value goes
     * to the Babel log under the metric's name with the report's key and source.
     */
    public static void report(int level, Context context, int mapType, String mapKey, String source, int code,
                              String message, String metric, float value) {
        report(level, context, mapType, mapKey, source, code, message);
        Map<String, Object> options = new HashMap<>();
        options.put("mapType", mapType);
        options.put("key", mapKey);
        options.put("source", source);
        options.put("code", code);
        BabelModel model = new BabelModel.Builder().tag(metric).log(message).options(options).build();
        model.value = (double) value;
        BabelLogger.report(model);
    }
}
