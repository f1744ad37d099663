/*
 * Wraps one BundleEngine load as a Runnable so it can be handed to a thread or executor; run
 * passes the stored engine and callback to BundleEngine.load.
 */
package com.meituan.android.mrn.engine.quickjs;

public final class LoadTask implements Runnable {
    public final BundleEngine target;
    public final QjsEngine.InitCallback callback;

    public LoadTask(BundleEngine target, QjsEngine.InitCallback callback) {
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void run() {
        BundleEngine.load(this.target, this.callback);
    }
}
