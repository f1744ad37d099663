package com.meituan.metrics.device;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The metrics reports kept back until the app shows a page: the next page created sends them
 * through the log reporter, off the main thread.
 */
public final class ReportTask {
    private static final ReportTask INSTANCE = new ReportTask();

    private final List<Log> cached = new ArrayList<>();

    public static ReportTask getInstance() {
        return INSTANCE;
    }

    /** Keeps a report to be sent with the next cached reports. */
    public void cache(Log log) {
        if (log == null) {
            return;
        }
        synchronized (cached) {
            cached.add(log);
        }
    }

    /** Sends the kept reports on a worker thread; nothing is started while none is kept. */
    public void reportCached() {
        synchronized (cached) {
            if (cached.isEmpty()) {
                return;
            }
        }
        Thread thread = new Thread(new ActionRunnable(this), "metrics-report-cached");
        thread.setDaemon(true);
        thread.start();
    }

    /** Sends and drops the reports that the task keeps. */
    public static void execute(ReportTask task) {
        List<Log> logs;
        synchronized (task.cached) {
            logs = new ArrayList<>(task.cached);
            task.cached.clear();
        }
        for (Log log : logs) {
            Babel.logRT(log);
        }
    }
}
