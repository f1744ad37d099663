package com.meituan.android.mrn.monitor;

/**
 * Logs the time a bundle archive took to unpack on the resource reporter's executor.
 */
public final class ZipUnzipLogTask implements Runnable {
    public final ResourceReporter reporter;
    public final long duration;

    public ZipUnzipLogTask(ResourceReporter reporter, long duration) {
        this.reporter = reporter;
        this.duration = duration;
    }

    @Override
    public void run() {
        ResourceReporter.doLogZipUnzip(reporter, duration);
    }
}
