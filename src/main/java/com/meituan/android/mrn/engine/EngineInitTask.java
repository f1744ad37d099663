/*
 * Runnable wrapper whose run() passes the captured engine to MRNEngine.initEngine, so
 * initialization can be posted wherever a Runnable is accepted.
 */
package com.meituan.android.mrn.engine;

public final class EngineInitTask implements Runnable {
    public final MRNEngine engine;

    public EngineInitTask(MRNEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void run() {
        MRNEngine.initEngine(this.engine);
    }
}
