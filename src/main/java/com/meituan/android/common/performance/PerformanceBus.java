/*
 * Process-wide singleton that runs submitted Runnables one at a time, in posting order, on a
 * single background-priority HandlerThread. The thread starts when the class loads, and the
 * Handler bound to its looper is created on the first commit.
 */
package com.meituan.android.common.performance;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public class PerformanceBus {
    private static final PerformanceBus INSTANCE = new PerformanceBus();

    public static PerformanceBus getInstance() {
        return INSTANCE;
    }

    private final HandlerThread mThread;

    private PerformanceBus() {
        mThread = new HandlerThread("performance", Process.THREAD_PRIORITY_BACKGROUND);
        mThread.start();
    }

    private Handler mHandler;

    private synchronized Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(mThread.getLooper());
        }
        return mHandler;
    }

    public synchronized void commit(Runnable runnable) {
        getHandler().post(runnable);
    }

}
