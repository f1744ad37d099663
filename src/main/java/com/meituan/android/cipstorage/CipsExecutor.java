/*
 * Schedules Runnables: post now, post after a delay, remove, or postToMain.
 */
package com.meituan.android.cipstorage;

public interface CipsExecutor {

    void post(final Runnable runnable);

    void postDelayed(final Runnable runnable, final long delayed);

    void remove(final Runnable runnable);

    void postToMain(final Runnable runnable);
}
