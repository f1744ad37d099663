/*
 * Runs monitoring work on a single-thread executor created on first use. Each command is wrapped
 * so that a null command is skipped and anything it throws, Errors included, is logged rather than
 * escaping to the worker thread.
 */
package com.meituan.android.mrn.monitor;

import com.facebook.common.logging.FLog;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;

public class MonitorThreadService {


    public static volatile ExecutorService reportExecutor;

    private static ExecutorService getReportExecutor() {
        if (reportExecutor == null) {
            // Double-checked locking: the volatile field lets the unlocked first check see a fully
            // built executor, and the second check under the class lock stops two concurrent first
            // callers from each creating one.
            synchronized (MonitorThreadService.class) {
                if (reportExecutor == null) {
                    reportExecutor = Jarvis.newSingleThreadExecutor("MRNMonitorReportThread");
                }
            }

        }
        return reportExecutor;
    }


    public static void execute(Runnable command) {
        getReportExecutor().execute(new SafeRunnable(command));
    }


    private static void runGuarded(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        try {
            runnable.run();
        } catch (Throwable throwable) {
            FLog.e("MRNMonitorThreadService", "Runnable.run error:", throwable);
        }
    }

    public static void runSafely(Runnable runnable) {
        runGuarded(runnable);
    }

}
