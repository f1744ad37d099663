package com.meituan.android.mrn.container;

import com.meituan.android.mrn.engine.MRNEngine;

/**
 * Defers HotSurroundingBinder.bindEngine for the captured binder and engine until it is run.
 */
public final class ContainerBindRunnable implements Runnable {
    public final HotSurroundingBinder binder;
    public final MRNEngine engine;

    public ContainerBindRunnable(HotSurroundingBinder binder, MRNEngine engine) {
        this.binder = binder;
        this.engine = engine;
    }

    @Override
    public void run() {
        HotSurroundingBinder.bindEngine(binder, engine);
    }
}
