/*
 * Runnable wrapper whose run() passes the captured engine to MRNEngine.releaseEngine, so release
 * can be posted wherever a Runnable is accepted.
 */
package com.meituan.android.mrn.engine;

public final class EngineReleaseTask implements Runnable {
    public final MRNEngine engine;

    public EngineReleaseTask(MRNEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void run() {
        MRNEngine.releaseEngine(this.engine);
    }
}
