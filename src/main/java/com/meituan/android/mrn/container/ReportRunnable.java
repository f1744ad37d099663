/*
 * Wrapper that PageMonitorReporter.execute submits; its run routes the wrapped task through
 * runSafely so exceptions get logged.
 */
package com.meituan.android.mrn.container;

public final class ReportRunnable implements Runnable {
    public final Runnable task;

    public ReportRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        PageMonitorReporter.runSafely(task);
    }
}
