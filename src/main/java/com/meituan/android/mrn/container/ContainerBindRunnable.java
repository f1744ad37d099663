package com.meituan.android.mrn.container;

import com.meituan.android.mrn.engine.MRNEngine;

/**
 * Defers MRNInstanceLoader.bindEngine for the captured binder and engine until it is run.
 */
public final class ContainerBindRunnable implements Runnable {
    public final MRNInstanceLoader binder;
    public final MRNEngine engine;

    public ContainerBindRunnable(MRNInstanceLoader binder, MRNEngine engine) {
        this.binder = binder;
        this.engine = engine;
    }

    @Override
    public void run() {
        MRNInstanceLoader.bindEngine(binder, engine);
    }
}
