// Stand-in for the maker's page speed meter (outside code): a timed task whose steps are logged when reported.
package com.meituan.metrics.speedmeter;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class SpeedMeterTask {
    private final String name;
    private final long startTime = SystemClock.elapsedRealtime();
    private final Map<String, Long> steps = new LinkedHashMap<>();

    private SpeedMeterTask(String name) {
        this.name = name;
    }

    public static SpeedMeterTask create(String name) {
        return new SpeedMeterTask(name);
    }

    public static SpeedMeterTask start(String name) {
        return new SpeedMeterTask(name);
    }

    public synchronized SpeedMeterTask recordStep(String step) {
        this.steps.put(step, SystemClock.elapsedRealtime() - this.startTime);
        return this;
    }

    public SpeedMeterTask stage(String step) {
        return recordStep(step);
    }

    public void end() {
        report();
    }

    public synchronized void report() {
        Log.i("SpeedMeterTask", this.name + " " + this.steps);
    }
}
