/*
 * Captures a fetch callback and a bundle so that PageStartupOptimizer.FetchCallback.replayBundle
 * can be called with both later, once this task is posted and run.
 */
package com.meituan.android.mrn.container;

import com.meituan.android.mrn.engine.MRNBundle;

public final class ActivityBundleLoadTask implements Runnable {
    public final PageStartupOptimizer.FetchCallback listener;
    public final MRNBundle bundle;

    public ActivityBundleLoadTask(PageStartupOptimizer.FetchCallback listener, MRNBundle bundle) {
        this.listener = listener;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        PageStartupOptimizer.FetchCallback.replayBundle(listener, bundle);
    }
}
