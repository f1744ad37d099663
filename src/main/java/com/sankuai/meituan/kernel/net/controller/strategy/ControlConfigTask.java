/*
 * Runnable that applies a config's concurrency limit through applyConfig; startControl runs it on
 * a new thread when called on the main looper with async applying enabled.
 */
package com.sankuai.meituan.kernel.net.controller.strategy;

public final class ControlConfigTask implements Runnable {
    public final ConcurrencyPriorityURLManager manager;
    public final ConcurrencyPriorityURLManager.ControlConfig config;

    public ControlConfigTask(ConcurrencyPriorityURLManager manager, ConcurrencyPriorityURLManager.ControlConfig config) {
        this.manager = manager;
        this.config = config;
    }

    @Override
    public final void run() {
        ConcurrencyPriorityURLManager.applyConfig(manager, config);
    }
}
