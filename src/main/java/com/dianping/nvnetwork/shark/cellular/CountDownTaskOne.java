/*
 * Runnable that passes the listener and latch it was built with to SharkProbeManager.runTaskOne,
 * so that call can be posted to an executor.
 */
package com.dianping.nvnetwork.shark.cellular;

import java.util.concurrent.CountDownLatch;

public final class CountDownTaskOne implements Runnable {
    public final SharkProbeManager.NetworkStateListener task;
    public final CountDownLatch latch;

    public CountDownTaskOne(SharkProbeManager.NetworkStateListener task, CountDownLatch latch) {
        this.task = task;
        this.latch = latch;
    }

    @Override
    public final void run() {
        SharkProbeManager.runTaskOne(task, latch);
    }
}
