/*
 * Packs one bundle-download report so that ResourceReporter.doLogBundleDownloadTiming can run
 * later on the reporter's executor. Run passes the four stored values through unchanged and in
 * constructor order.
 */
package com.meituan.android.mrn.monitor;

import com.meituan.android.mrn.engine.MRNBundle;

/**
 * Logs the download time of a bundle on the resource reporter's executor.
 */
public final class BundleDownloadLogTask implements Runnable {
    public final ResourceReporter reporter;
    public final MRNBundle bundle;
    public final boolean isSuccess;
    /**
     * Passed through as given; the task neither measures nor converts the time.
     */
    public final long downloadTime;

    public BundleDownloadLogTask(ResourceReporter reporter, MRNBundle bundle, boolean isSuccess, long downloadTime) {
        this.reporter = reporter;
        this.bundle = bundle;
        this.isSuccess = isSuccess;
        this.downloadTime = downloadTime;
    }

    @Override
    public void run() {
        ResourceReporter.doLogBundleDownloadTiming(reporter, bundle, isSuccess, downloadTime);
    }
}
