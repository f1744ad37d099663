/*
 * Builds availability logs and writes them to the Android log. A single shared Monitor hands out a
 * fresh LogBuilder per log, and tags are added to it before commit writes the line.
 */
package com.sankuai.waimai.alita.platform.monitor;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Where the SDK's availability logs go: each is built with its tags and written to the log on
 * commit.
 */
public final class AlitaMonitorCenter {
    private static final AlitaMonitorCenter CENTER = new AlitaMonitorCenter();
    private final Monitor monitor = new Monitor();

    public static AlitaMonitorCenter getCenter() {
        return CENTER;
    }

    public Monitor getMonitor() {
        return monitor;
    }

    public static final class Monitor {
        /**
         * Each call starts a new builder, so tags from one log never leak into another.
         */
        public LogBuilder availabilityLogBuilder(String name, int value, String id) {
            return new LogBuilder(name, value, id);
        }
    }

    public static final class LogBuilder {
        private final String name;
        private final int value;
        private final String id;
        /**
         * Insertion order is kept in the written line; a repeated key overwrites its earlier value
         * in place.
         */
        private final Map<String, String> tags = new LinkedHashMap<>();

        LogBuilder(String name, int value, String id) {
            this.name = name;
            this.value = value;
            this.id = id;
        }

        public LogBuilder addTags(String key, String tag) {
            tags.put(key, tag);
            return this;
        }

        public void commit() {
            // Tags are not cleared here, so committing twice writes the same line twice.
            Log.i("AlitaMonitor", name + " " + value + " " + id + " " + tags);
        }
    }
}
