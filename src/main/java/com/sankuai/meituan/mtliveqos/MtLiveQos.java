package com.sankuai.meituan.mtliveqos;

import android.content.Context;

import com.sankuai.meituan.mtliveqos.model.QosEvent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The players' QoS entry: an event with its number metrics and string parameters is filed as one
 * QoS event named after its type.
 */
public final class MtLiveQos {

    private MtLiveQos() {
    }

    public static void reportEvent(Context context, QosEvent event, Map<String, Float> metrics, Map<String, String> params) {
        if (event == null) {
            return;
        }
        Map<String, Object> details = new HashMap<>();
        if (metrics != null) {
            details.putAll(metrics);
        }
        if (params != null) {
            details.putAll(params);
        }
        QosReporter.reportEvent(context, event, String.valueOf(event.eventType).toLowerCase(java.util.Locale.US),
                new JSONObject(details).toString());
    }

    /** A custom QoS event: the tags filed under the name, with no player state. */
    public static void reportCustomEvent(Context context, Map<String, String> tags, String name) {
        QosEvent event = new QosEvent();
        event.timestamp = System.currentTimeMillis();
        QosReporter.reportEvent(context, event, name, tags == null ? "{}" : new JSONObject(tags).toString());
    }
}
