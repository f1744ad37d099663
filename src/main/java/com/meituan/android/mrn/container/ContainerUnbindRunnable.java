package com.meituan.android.mrn.container;

import com.meituan.android.mrn.engine.MRNEngine;

/**
 * Defers MRNInstanceLoader.unbindEngine for the captured binder and engine until it is run.
 */
public final class ContainerUnbindRunnable implements Runnable {
    public final MRNInstanceLoader binder;
    public final MRNEngine engine;

    public ContainerUnbindRunnable(MRNInstanceLoader binder, MRNEngine engine) {
        this.binder = binder;
        this.engine = engine;
    }

    @Override
    public void run() {
        MRNInstanceLoader.unbindEngine(binder, engine);
    }
}
