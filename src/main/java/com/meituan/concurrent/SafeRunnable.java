/*
 * run() calls the subclass's execute() and reports any Throwable, Errors included, to
 * CrashReporter instead of letting it escape the thread.
 */
package com.meituan.concurrent;

import com.meituan.metrics.provider.CrashReporter;

/**
 * 安全Runnable，不向外抛出异常
 */
public abstract class SafeRunnable implements Runnable {

    /**
     * safe invoke
     */
    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable throwable) {
            CrashReporter.reportCrash(throwable, 1, "safeRun", false);
        }
    }
}
