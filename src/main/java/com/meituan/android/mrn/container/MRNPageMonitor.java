package com.meituan.android.mrn.container;

import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.monitor.MRNMonitor;

/**
 * The monitor of one MRN page: the page-level reports tagged with the page's bundle.
 */
public class MRNPageMonitor {

    public final MRNBundle bundle;

    public MRNPageMonitor(MRNBundle bundle) {
        this.bundle = bundle;
    }

    /**
     * The page is still waiting for the QuickJS engine to be ready (sent by the engine's periodic
     * init report while it loads).
     */
    public void reportQjsInitLoading() {
        MRNMonitor.create().forBundle(bundle).reportValue("MRNQjsInitLoading", 1f);
    }
}
