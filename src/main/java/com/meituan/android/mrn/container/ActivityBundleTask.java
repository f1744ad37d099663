/*
 * Holds a fetch callback, a bundle and an int code, and on run passes all three unchanged to
 * FetchCallback.replayProgress, so the call can be queued and made later.
 */
package com.meituan.android.mrn.container;

import com.meituan.android.mrn.engine.MRNBundle;

public final class ActivityBundleTask implements Runnable {
    public final PageStartupOptimizer.FetchCallback listener;
    public final MRNBundle bundle;
    public final int code;

    public ActivityBundleTask(PageStartupOptimizer.FetchCallback listener, MRNBundle bundle, int code) {
        this.listener = listener;
        this.bundle = bundle;
        this.code = code;
    }

    @Override
    public final void run() {
        PageStartupOptimizer.FetchCallback.replayProgress(listener, bundle, code);
    }
}
