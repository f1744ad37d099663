package com.meituan.android.mrn.monitor;

import com.meituan.android.mrn.engine.MRNBundle;

/**
 * Logs the use of a preset bundle on the resource reporter's executor.
 */
public final class PresetUseLogTask implements Runnable {
    public final ResourceReporter reporter;
    public final MRNBundle bundle;

    public PresetUseLogTask(ResourceReporter reporter, MRNBundle bundle) {
        this.reporter = reporter;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        ResourceReporter.doLogPresetUse(reporter, bundle);
    }
}
