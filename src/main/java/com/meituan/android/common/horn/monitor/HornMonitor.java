package com.meituan.android.common.horn.monitor;

import android.text.TextUtils;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.horn.extra.monitor.IHornMonitorService;
import com.meituan.android.common.kitefly.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Horn's monitor service: its trace logs (printed while debugging) and its reports, filed on the
 * log reporter's met-horn-log channel.
 */
public class HornMonitor implements IHornMonitorService {
    /** Whether the registration of a config type is reported, and at which sample rate (0 to 1). */
    public static volatile boolean enableReportRegisterTime;
    public static volatile double registerTimeSample;
    public static volatile boolean debug;
    /** Controllers marked for the report of their stages, out of 100000. */
    public static volatile long controllerSample;

    private static final HornMonitor INSTANCE = new HornMonitor();

    public static HornMonitor getInstance() {
        return INSTANCE;
    }

    public static boolean isDebug() {
        return debug;
    }

    @Override
    public boolean shouldMonitorChange(String uuid) {
        return !TextUtils.isEmpty(uuid);
    }

    @Override
    public long sampleForController() {
        return controllerSample;
    }

    @Override
    public void log(String tag) {
        if (debug) {
            System.out.println("[Horn]: " + tag);
        }
    }

    @Override
    public void onConfigChange(Map<String, Object> changeMetric) {
        report("horn.config.change", changeMetric);
    }

    @Override
    public void report(String name, Map<String, Object> metric) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Babel.log(new Log.Builder(null).tag(name).optional(metric).reportChannel("met-horn-log").lv4LocalStatus(true).build());
        log("report: " + name + ", options=" + metric);
    }

    @Override
    public void logReport(String name, Map<String, Object> metric) {
        report(name, metric);
    }

    @Override
    public void catchException(String uuid, int sampleSwitch, Throwable throwable) {
        if (throwable == null || sampleSwitch <= 0) {
            return;
        }
        Map<String, Object> metric = new HashMap<>();
        metric.put("uuid", uuid);
        metric.put("exception", throwable.toString());
        report("horn.exception", metric);
    }

    @Override
    public void flushAndResetLogAfterBatch() {
        // Reports are filed as they come; nothing is held back until the batches are done.
    }
}
