package com.meituan.metrics;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entry point of the performance metrics: named time marks of the launch, reported together.
 */
public final class Metrics {
    private static final Metrics INSTANCE = new Metrics();
    private final Map<String, Long> marks = new LinkedHashMap<>();

    private Metrics() {
    }

    public static Metrics getInstance() {
        return INSTANCE;
    }

    /**
     * Records the time since boot under the name; a later mark of the same name replaces it.
     */
    public synchronized Metrics mark(String name) {
        this.marks.put(name, SystemClock.elapsedRealtime());
        return this;
    }

    /**
     * Sends the marks made so far and starts over.
     */
    public synchronized void report() {
        Log.i("Metrics", this.marks.toString());
        this.marks.clear();
    }
}
