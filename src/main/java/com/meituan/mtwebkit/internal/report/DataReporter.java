package com.meituan.mtwebkit.internal.report;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.mtwebkit.internal.env.BridgeMessage;
import com.meituan.mtwebkit.internal.update.model.ExternalEnvInfo;

import java.util.HashMap;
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
}
