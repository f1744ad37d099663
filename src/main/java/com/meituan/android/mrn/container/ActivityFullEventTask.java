/*
 * Packs every argument of FetchCallback.replayAll into one Runnable so the whole event can be
 * replayed later on whatever thread runs it: the fetch callback, a bundle load listener, the
 * bundle, an int code and the error details.
 */
package com.meituan.android.mrn.container;

import com.meituan.android.mrn.config.ErrorInfo;
import com.meituan.android.mrn.engine.MRNBundle;

public final class ActivityFullEventTask implements Runnable {
    public final PageStartupOptimizer.FetchCallback listener;
    public final MRNBundleLoader.BundleLoadListener loader;
    public final MRNBundle bundle;
    public final int code;
    public final ErrorInfo config;
    public final Throwable error;
    public final String message;

    public ActivityFullEventTask(PageStartupOptimizer.FetchCallback listener,
                                 MRNBundleLoader.BundleLoadListener loader, MRNBundle bundle, int code,
                                 ErrorInfo config, Throwable error, String message) {
        this.listener = listener;
        this.loader = loader;
        this.bundle = bundle;
        this.code = code;
        this.config = config;
        this.error = error;
        this.message = message;
    }

    @Override
    public final void run() {
        // Arguments go out in the same order the constructor took them, with no null checks.
        PageStartupOptimizer.FetchCallback.replayAll(listener, loader, bundle, code, config, error, message);
    }
}
