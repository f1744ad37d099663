// Stand-in for the maker's page speed meter (outside code): records named steps since the page's start and logs them when reported.
package com.meituan.metrics.speedmeter;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PageSpeedMeter {
    /** Where the page's steps come from; JS_DELAYED: the page's script reports them after the fact. */
    public enum Phase { NATIVE, JS_DELAYED }

    private final String page;
    private final long startTime;
    private final Map<String, Long> steps = new LinkedHashMap<>();
    private final Map<String, Object> tags = new HashMap<>();
    private Phase phase = Phase.NATIVE;
    private boolean cancelled;

    private PageSpeedMeter(String page, long startTime) {
        this.page = page;
        this.startTime = startTime;
    }

    public static PageSpeedMeter create(String page) {
        return new PageSpeedMeter(page, SystemClock.elapsedRealtime());
    }

    public static PageSpeedMeter create(String page, long startTime) {
        return new PageSpeedMeter(page, startTime);
    }

    public static PageSpeedMeter create(Object page) {
        return create(page == null ? "" : page.getClass().getName());
    }

    public synchronized PageSpeedMeter recordStep(String step) {
        this.steps.put(step, SystemClock.elapsedRealtime() - this.startTime);
        return this;
    }

    public PageSpeedMeter addStep(String step) {
        return recordStep(step);
    }

    /** A step that happened at the given time (same clock as the start time). */
    public synchronized PageSpeedMeter addStepTime(String step, long time) {
        this.steps.put(step, time - this.startTime);
        return this;
    }

    public synchronized Map<String, Long> getSteps() {
        return new LinkedHashMap<>(this.steps);
    }

    public synchronized void setPhase(Phase phase) {
        this.phase = phase;
    }

    public synchronized void setTags(Map<String, Object> tags) {
        if (tags != null) {
            this.tags.putAll(tags);
        }
    }

    /** Drops the steps; nothing is reported afterwards. */
    public synchronized void cancel() {
        this.cancelled = true;
        this.steps.clear();
    }

    public void report() {
        report((String) null);
    }

    public synchronized void report(String tag) {
        if (this.cancelled) {
            return;
        }
        Log.i("PageSpeedMeter", this.page + (tag == null ? "" : "/" + tag) + " " + this.phase + " " + this.steps
                + (this.tags.isEmpty() ? "" : " " + this.tags));
    }

    // Reports with these tags added to the page's own
    public void report(Map<String, Object> tags) {
        setTags(tags);
        report();
    }

    public void send() {
        report();
    }
}
