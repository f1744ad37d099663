package com.meituan.metrics.traffic.report;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * One network log entry as NetLogManager writes it to Logan: the environment, the entry's tags and
 * its details, serialized as one JSON object.
 */
public final class NetLogContent {
    private final JSONObject env;
    private final Map<String, Object> tags;
    private final JSONObject details;

    private NetLogContent(Builder builder) {
        this.env = builder.env;
        this.tags = builder.tags;
        this.details = builder.details;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("env", env);
            json.put("tags", tags == null ? null : new JSONObject(tags));
            json.put("details", details);
        } catch (JSONException e) {
            // put only fails on non-finite numbers, which none of these values are
        }
        return json.toString();
    }

    public static final class Builder {
        private JSONObject env;
        private Map<String, Object> tags;
        private JSONObject details;

        public Builder env(JSONObject env) {
            this.env = env;
            return this;
        }

        public Builder tags(Map<String, Object> tags) {
            this.tags = tags;
            return this;
        }

        public Builder details(JSONObject details) {
            this.details = details;
            return this;
        }

        public NetLogContent build() {
            return new NetLogContent(this);
        }
    }
}
