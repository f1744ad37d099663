/*
 * Packs one bundle-deletion report so that ResourceReporter.doLogBundleDelete can run later on the
 * reporter's executor. Run passes the reporter, the bundle and the reason through unchanged.
 */
package com.meituan.android.mrn.monitor;

import com.meituan.android.mrn.engine.MRNBundle;

/**
 * Logs the deletion of a bundle on the resource reporter's executor.
 */
public final class BundleDeleteLogTask implements Runnable {
    public final ResourceReporter reporter;
    public final MRNBundle bundle;
    public final String reason;

    public BundleDeleteLogTask(ResourceReporter reporter, MRNBundle bundle, String reason) {
        this.reporter = reporter;
        this.bundle = bundle;
        this.reason = reason;
    }

    @Override
    public void run() {
        ResourceReporter.doLogBundleDelete(reporter, bundle, reason);
    }
}
