/*
 * Schedules a delayed report on its own single-thread executor and delivers it to a ReportCallback
 * or an MRNPageMonitor, whichever the constructor set. start replaces any running schedule.
 * ReportTask calls back into report through tick, and report then stops the schedule it fired
 * from.
 */
package com.meituan.android.mrn.engine.quickjs;

import com.meituan.android.mrn.config.horn.EngineSelector;
import com.meituan.android.mrn.config.horn.LightEngineConfig;
import com.meituan.android.mrn.container.MRNPageMonitor;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class QjsInitRegularReport {
    public ReportCallback callback;

    public MRNPageMonitor pageMonitor;

    /**
     * 定时上报的具体实现类，FIXED_DELAY是指任务执行完毕后，开始计时，待执行一定量的时间的固定间隔时间之后执行
     */
    public ScheduledExecutorService executor;

    /**
     * 定时任务的控制器，通过这个类来控制定时操作
     */
    public ScheduledFuture<?> future;

    public QjsInitRegularReport(ReportCallback callback) {
        EngineSelector.logEngineMessage("QjsInitRegularReport", "constructor callBack", "start");
        this.callback = callback;
    }

    public QjsInitRegularReport(MRNPageMonitor pageMonitor) {
        EngineSelector.logEngineMessage("QjsInitRegularReport", "constructor pageMonitor", "start");
        this.pageMonitor = pageMonitor;
    }

    public final synchronized void start() {
        try {
            this.stop();
            // The configured interval is in seconds and serves as both the initial delay and the
            // period; for example, 5 gives 5000 ms. A value of 0 or less makes
            // scheduleWithFixedDelay throw IllegalArgumentException.
            int i = LightEngineConfig.getInstance().getInitLoadingReportIntervals() * 1000;
            executor = Jarvis.newSingleThreadScheduledExecutor("mrn-qjs-report");
            future = executor.scheduleWithFixedDelay(new ReportTask(this), i, i, TimeUnit.MILLISECONDS);
            EngineSelector.logEngineMessage("QjsInitRegularReport", "register", "start");
        } catch (Exception e) {
            EngineSelector.logEngineMessage("QjsInitRegularReport", "register", "error" + e.getMessage());
        }
    }

    public final synchronized void stop() {
        try {
            if (future != null && !future.isCancelled()) {
                // cancel(false) lets a report that is already running finish. Clearing both fields
                // lets the next start build a new executor, since a shut-down executor cannot
                // accept tasks.
                future.cancel(false);
                future = null;
            }
            if (executor != null && !executor.isShutdown()) {
                executor.shutdown();
                executor = null;
            }
            EngineSelector.logEngineMessage("QjsInitRegularReport", "unregister", "start");
        } catch (Exception e) {
            EngineSelector.logEngineMessage("QjsInitRegularReport", "unregister", "error" + e.getMessage());
        }
    }

    private void report() {
        // The future is read before the callbacks run, because a callback may call start and
        // install a new schedule that must survive this report.
        final ScheduledFuture<?> current;
        synchronized (this) {
            current = future;
        }
        if (callback != null) {
            EngineSelector.logEngineMessage("QjsInitRegularReport", "onCall", "start");
            callback.onReport();
        }
        if (pageMonitor != null) {
            EngineSelector.logEngineMessage("QjsInitRegularReport", "doReport", "start");
            pageMonitor.reportQjsInitLoading();
        }
        // Stopping after the first report means that, despite fixed-delay scheduling, each start
        // produces at most one report. Only the schedule this report belongs to is stopped.
        synchronized (this) {
            if (future == current) {
                stop();
            }
        }
    }

    public static void tick(QjsInitRegularReport owner) {
        owner.report();
    }

    public interface ReportCallback {
        void onReport();
    }
}
