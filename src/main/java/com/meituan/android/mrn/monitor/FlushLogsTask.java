package com.meituan.android.mrn.monitor;

/**
 * Logs the flush of the buffered logs on the resource reporter's executor.
 */
public final class FlushLogsTask implements Runnable {
    public final ResourceReporter reporter;

    public FlushLogsTask(ResourceReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        ResourceReporter.doFlushLogs(reporter);
    }
}
