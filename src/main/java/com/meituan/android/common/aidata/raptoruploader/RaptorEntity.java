package com.meituan.android.common.aidata.raptoruploader;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One metrics report of the data engine: its values by metric name, its tags and its extras. Sending
 * it hands each value to the log reporter under the metric's name, with the tags and the extras.
 */
public class RaptorEntity {
    private final Map<String, Float> values = new LinkedHashMap<>();
    private final Map<String, Object> tags = new HashMap<>();
    private final Map<String, String> extras = new HashMap<>();

    public void addValue(String name, float value) {
        values.put(name, value);
    }

    public void addTag(String name, String value) {
        tags.put(name, value);
    }

    public void addExtra(String name, String value) {
        extras.put(name, value);
    }

    public void send() {
        String details = new JSONObject(extras).toString();
        for (Map.Entry<String, Float> value : values.entrySet()) {
            Babel.log(new Log.Builder(details).tag(value.getKey()).value(value.getValue()).optional(tags).build());
        }
    }
}
