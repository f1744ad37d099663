package com.meituan.android.mrn.initprops;

import com.meituan.android.mrn.monitor.MRNMonitor;

/**
 * Reports how long a page waited for its init props (InitPropsManager.reportWait) on the log
 * executor.
 */
final class LogWaitTask implements Runnable {
    private final MRNMonitor monitor;
    private final long waitTime;
    private final long timestamp;

    LogWaitTask(MRNMonitor monitor, long waitTime, long timestamp) {
        this.monitor = monitor;
        this.waitTime = waitTime;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        InitPropsManager.doLogWaitTime(monitor, waitTime, timestamp);
    }
}
