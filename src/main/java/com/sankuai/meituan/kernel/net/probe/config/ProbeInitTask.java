/*
 * Runnable singleton that ProbeConfigManager.start submits to an executor; running it calls
 * runInit.
 */
package com.sankuai.meituan.kernel.net.probe.config;

public final class ProbeInitTask implements Runnable {
    public static final ProbeInitTask INSTANCE = new ProbeInitTask();

    @Override
    public final void run() {
        ProbeConfigManager.runInit();
    }
}
