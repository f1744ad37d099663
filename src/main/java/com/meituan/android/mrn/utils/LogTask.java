/*
 * A Runnable that captures a bundle name, a tag and a listener when it is constructed, and passes
 * them to LogUtils.write when it runs, so the write can be queued on an executor or another
 * thread.
 */
package com.meituan.android.mrn.utils;

public final class LogTask implements Runnable {
    public final String bundleName;
    public final String tag;
    public final LogUtils.LogListener listener;

    public LogTask(String bundleName, String tag, LogUtils.LogListener listener) {
        this.bundleName = bundleName;
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public final void run() {
        LogUtils.write(bundleName, tag, listener);
    }

}
