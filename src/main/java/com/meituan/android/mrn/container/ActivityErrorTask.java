/*
 * Captures a fetch callback with the error details (ErrorInfo, throwable and message) and, when
 * run, hands them in the same order to FetchCallback.replayError; nothing is checked, so null
 * values pass straight through.
 */
package com.meituan.android.mrn.container;

import com.meituan.android.mrn.config.ErrorInfo;

public final class ActivityErrorTask implements Runnable {
    public final PageStartupOptimizer.FetchCallback listener;
    public final ErrorInfo config;
    public final Throwable error;
    public final String message;

    public ActivityErrorTask(PageStartupOptimizer.FetchCallback listener, ErrorInfo config, Throwable error, String message) {
        this.listener = listener;
        this.config = config;
        this.error = error;
        this.message = message;
    }

    @Override
    public final void run() {
        PageStartupOptimizer.FetchCallback.replayError(listener, config, error, message);
    }
}
