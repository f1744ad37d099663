package com.meituan.mtwebkit.internal.report;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.mtwebkit.internal.env.BridgeMessage;
import com.meituan.mtwebkit.internal.update.model.ExternalEnvInfo;

import com.meituan.mtwebkit.internal.task.BaseTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports the web kit's metrics (an event with its value and tags) to the log channel.
 */
public final class DataReporter {

    private DataReporter() {
    }

    /**
     * Where a web kit component's reports go; a component creates its own (BaseComponent).
     */
    public interface Logger {
    }

    public static void report(String event, long metricValue, Map<String, Object> data) {
        Babel.logRT(new Log.Builder("")
                .tag(event)
                .value(metricValue)
                .optional(data == null ? new HashMap<String, Object>() : new HashMap<>(data))
                .reportChannel("prism-report-mtwebview")
                .lv4LocalStatus(true)
                .build());
    }

    /**
     * An update check that never ended (the process went before it reported): how long it had
     * run (ms) is the value, the host's env, the miss state and the external status the tags.
     */
    public static void report(BridgeMessage env, String missInfo, int missDetail, ExternalEnvInfo externalEnvInfo) {
        long elapsed;
        try {
            elapsed = Long.parseLong(missInfo);
        } catch (NumberFormatException e) {
            elapsed = -1;
        }
        Map<String, Object> data = new HashMap<>();
        if (env != null) {
            data.put("uuid", env.getUuid());
            data.put("userId", env.getUserId());
            data.put("cityId", env.getCityId());
            data.put("channel", env.getChannel());
        }
        data.put("missState", missDetail);
        data.put("externalStatus", externalEnvInfo == null ? -1 : externalEnvInfo.getStatus());
        report("mtwebview_check_update_miss", elapsed, data);
    }

    /**
     * One start of the web kit: the times (elapsedRealtime, ms) of its stages, and what it started
     * with and as.
     */
    public static final class StartupRecord {
        public long startTime;
        public long readyTime;
        public long loadedTime;
        public long createdTime;
        public long preloadedTime;
        public long stageTime;
        public long finishTime;
        public boolean firstLaunch;
        public boolean isPreload;
        public int initFlags;
        public String config;
        public int storageState;
        public int versionCode;
        public int status;
        public String businessName;
    }

    /**
     * A start of the web kit: its whole time (finish - start, ms) as the value, each stage's time
     * from the start and what it started with as tags, with the host's env.
     */
    public static void reportStartup(BridgeMessage env, StartupRecord record) {
        Map<String, Object> data = new HashMap<>();
        if (env != null) {
            data.put("uuid", env.getUuid());
            data.put("userId", env.getUserId());
            data.put("cityId", env.getCityId());
        }
        data.put("ready", sinceStart(record, record.readyTime));
        data.put("loaded", sinceStart(record, record.loadedTime));
        data.put("created", sinceStart(record, record.createdTime));
        data.put("preloaded", sinceStart(record, record.preloadedTime));
        data.put("stage", sinceStart(record, record.stageTime));
        data.put("firstLaunch", record.firstLaunch);
        data.put("isPreload", record.isPreload);
        data.put("initFlags", record.initFlags);
        data.put("config", record.config);
        data.put("storageState", record.storageState);
        data.put("versionCode", record.versionCode);
        data.put("status", record.status);
        data.put("businessName", record.businessName);
        report("mtwebview_startup", sinceStart(record, record.finishTime), data);
    }

    /** A stage's time from the start; -1 for a stage not reached. */
    private static long sinceStart(StartupRecord record, long time) {
        return time == 0 ? -1 : time - record.startTime;
    }

    /**
     * An update check that ended: its whole time (ms) as the value; each step's outcome ("ok" or
     * its error) and time, the offered version, the host's env and the external status as tags.
     */
    public static void report(BridgeMessage env, List<BaseTask.ActionHandler> actions, int version, ExternalEnvInfo externalEnvInfo) {
        Map<String, Object> data = new HashMap<>();
        if (env != null) {
            data.put("uuid", env.getUuid());
            data.put("userId", env.getUserId());
            data.put("cityId", env.getCityId());
        }
        long start = 0;
        long end = 0;
        if (actions != null) {
            for (BaseTask.ActionHandler action : actions) {
                data.put(action.name, action.error == null ? "ok" : String.valueOf(action.error));
                data.put(action.name + "Time", action.endTime - action.startTime);
                start = start == 0 ? action.startTime : Math.min(start, action.startTime);
                end = Math.max(end, action.endTime);
            }
        }
        data.put("version", version);
        data.put("externalStatus", externalEnvInfo == null ? -1 : externalEnvInfo.getStatus());
        report("mtwebview_check_update", end - start, data);
    }
}
