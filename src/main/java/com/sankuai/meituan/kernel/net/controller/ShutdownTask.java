/*
 * Runnable scheduled once by NetController.scheduleShutdown. When it runs, the controller clears
 * its current page and shuts down the same scheduler that ran this task.
 */
package com.sankuai.meituan.kernel.net.controller;

import java.util.concurrent.ScheduledExecutorService;

public final class ShutdownTask implements Runnable {
    public final NetController netController;
    public final ScheduledExecutorService scheduler;

    public ShutdownTask(NetController netController, ScheduledExecutorService scheduler) {
        this.netController = netController;
        this.scheduler = scheduler;
    }

    @Override
    public final void run() {
        NetController.dispatchStopScheduler(netController, scheduler);
    }
}
