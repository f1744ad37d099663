// Stand-in for the maker's page speed meter (outside code): records named steps since the page's start and logs them when reported.
package com.meituan.metrics.speedmeter;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class PageSpeedMeter {
    private final String page;
    private final long startTime;
    private final Map<String, Long> steps = new LinkedHashMap<>();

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

    public void report() {
        report(null);
    }

    public synchronized void report(String tag) {
        Log.i("PageSpeedMeter", this.page + (tag == null ? "" : "/" + tag) + " " + this.steps);
    }

    public void send() {
        report();
    }
}
