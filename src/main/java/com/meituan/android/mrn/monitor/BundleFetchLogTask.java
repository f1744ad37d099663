/*
 * Packs one bundle-fetch report so that ResourceReporter.doLogBundleFetch can run later on the
 * reporter's executor. Run passes the reporter, the success flag and the bundle through unchanged.
 */
package com.meituan.android.mrn.monitor;

import com.meituan.android.mrn.engine.MRNBundle;

/**
 * Logs the fetch of a bundle on the resource reporter's executor.
 */
public final class BundleFetchLogTask implements Runnable {
    public final ResourceReporter reporter;
    public final boolean success;
    public final MRNBundle bundle;

    public BundleFetchLogTask(ResourceReporter reporter, boolean success, MRNBundle bundle) {
        this.reporter = reporter;
        this.success = success;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        ResourceReporter.doLogBundleFetch(reporter, success, bundle);
    }
}
