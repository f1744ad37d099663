package com.sankuai.meituan.mtliveqos;

import android.content.Context;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.sankuai.meituan.mtliveqos.model.QosEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Files a QoS event under a name, with its details as JSON, through the app's log reporter; nothing
 * goes out while QoS is disabled.
 */
public final class QosReporter {

    private QosReporter() {
    }

    public static void reportEvent(Context context, QosEvent event, String eventName, String detailsJson) {
        if (!QosMonitor.enabled || event == null) {
            return;
        }
        Map<String, Object> tags = new HashMap<>();
        tags.put("eventType", String.valueOf(event.eventType));
        tags.put("statusType", String.valueOf(event.statusType));
        if (event.videoUrl != null) {
            tags.put("videoUrl", event.videoUrl);
        }
        if (event.resolution != null) {
            tags.put("resolution", event.resolution);
        }
        Babel.logRT(new Log.Builder(detailsJson).tag("mtlive.qos." + eventName)
                .ts(event.timestamp > 0 ? event.timestamp : System.currentTimeMillis())
                .optional(tags).build());
    }
}
