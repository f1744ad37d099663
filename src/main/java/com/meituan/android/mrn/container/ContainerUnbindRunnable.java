package com.meituan.android.mrn.container;

import com.meituan.android.mrn.engine.MRNEngine;

/**
 * Defers HotSurroundingBinder.unbindEngine for the captured binder and engine until it is run.
 */
public final class ContainerUnbindRunnable implements Runnable {
    public final HotSurroundingBinder binder;
    public final MRNEngine engine;

    public ContainerUnbindRunnable(HotSurroundingBinder binder, MRNEngine engine) {
        this.binder = binder;
        this.engine = engine;
    }

    @Override
    public void run() {
        HotSurroundingBinder.unbindEngine(binder, engine);
    }
}
