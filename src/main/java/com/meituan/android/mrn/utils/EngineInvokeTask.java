/*
 * Runnable that holds an engine fixed at construction and passes it to EngineHelper.runWithEngine
 * when run.
 */
package com.meituan.android.mrn.utils;

import com.meituan.android.mrn.engine.MRNEngine;

public final class EngineInvokeTask implements Runnable {
    public final MRNEngine engine;

    public EngineInvokeTask(MRNEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void run() {
        EngineHelper.runWithEngine(engine);
    }
}
