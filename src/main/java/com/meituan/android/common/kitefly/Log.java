package com.meituan.android.common.kitefly;

import java.util.HashMap;
import java.util.Map;

/**
 * One report of the log reporter: its tag, details text, value, extra tags and time, the channel it
 * goes to, and the state the pipeline keeps for it (status, database id, whether it was sampled).
 */
public class Log {
    public String tag;
    public String log;
    public String type;
    public String level;
    public String token;
    public String reportChannel;
    public long ts;
    public double value;
    public int status;
    public boolean lv4LocalStatus;
    public boolean generalChannelStatus;
    public boolean newLogStatus;
    public String raw;
    public Map<String, Object> optional;
    public InnerProperty innerProperty = new InnerProperty();

    /** What the pipeline notes about a log on its way: its row in the cache and whether it was sampled. */
    public static class InnerProperty {
        public String dbId;
        public boolean afterSample;
    }

    public static class Builder {
        private final Log log = new Log();

        public Builder() {
        }

        public Builder(String details) {
            log.log = details;
        }

        /** The log's text (as {@link #details}). */
        public Builder log(String details) {
            log.log = details;
            return this;
        }

        public Builder details(String details) {
            log.log = details;
            return this;
        }

        public Builder tag(String tag) {
            log.tag = tag;
            return this;
        }

        public Builder type(String type) {
            log.type = type;
            return this;
        }

        public Builder token(String token) {
            log.token = token;
            return this;
        }

        public Builder value(double value) {
            log.value = value;
            return this;
        }

        public Builder ts(long ts) {
            log.ts = ts;
            return this;
        }

        public Builder status(int status) {
            log.status = status;
            return this;
        }

        public Builder optional(Map<String, ?> optional) {
            log.optional = optional == null ? null : new HashMap<String, Object>(optional);
            return this;
        }

        public Builder reportChannel(String channel) {
            log.reportChannel = channel;
            return this;
        }

        public Builder lv4LocalStatus(boolean status) {
            log.lv4LocalStatus = status;
            return this;
        }

        public Builder generalChannelStatus(boolean status) {
            log.generalChannelStatus = status;
            return this;
        }

        public Builder newLogStatus(boolean status) {
            log.newLogStatus = status;
            return this;
        }

        public Builder raw(String raw) {
            log.raw = raw;
            return this;
        }

        public Log build() {
            return log;
        }
    }
}
