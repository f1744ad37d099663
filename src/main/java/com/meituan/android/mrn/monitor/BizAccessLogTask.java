package com.meituan.android.mrn.monitor;

/**
 * Logs the businesses whose bundles were fetched on the resource reporter's executor.
 */
public final class BizAccessLogTask implements Runnable {
    public final ResourceReporter reporter;

    public BizAccessLogTask(ResourceReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        ResourceReporter.doLogBizAccess(reporter);
    }
}
