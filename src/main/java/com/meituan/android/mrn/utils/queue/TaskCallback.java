/*
 * Receives the outcome of Task.runWithCallback: completion, or the Throwable that was thrown.
 */
package com.meituan.android.mrn.utils.queue;

public interface TaskCallback {

    void onComplete();

    void onError(final Throwable throwable);
}
