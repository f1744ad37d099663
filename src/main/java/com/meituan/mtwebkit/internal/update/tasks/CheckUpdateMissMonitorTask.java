/*
 * Starts a timer for an update check: it writes check-update state 0, then on its own
 * single-thread executor stores the milliseconds elapsed since the start as a string, first
 * immediately and then every 1000 ms.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import com.meituan.mtwebkit.internal.MTWebViewConfigManager;
import com.meituan.mtwebkit.internal.task.BaseTask;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 每秒记录检测更新开始后经过的时间
 */
public class CheckUpdateMissMonitorTask extends BaseTask {

    /**
     * Reassigned on every execute; the ticks stop only when the returned future is cancelled, as
     * CheckUpdateReportTask does.
     */
    public ScheduledExecutorService executor;

    private ScheduledFuture<?> startMissMonitor() throws Throwable {
        MTWebViewConfigManager.setCheckUpdateState(0);
        final long startTime = System.currentTimeMillis();
        /**
         * 计时启动
         */
        executor = Jarvis.newSingleThreadScheduledExecutor("MTWebView-CheckUpdateTimeMissed");
        return executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                MTWebViewConfigManager.setCheckUpdateElapsed(String.valueOf(System.currentTimeMillis() - startTime));
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    @Override
    public final Object execute() throws Throwable {
        return startMissMonitor();
    }
}
