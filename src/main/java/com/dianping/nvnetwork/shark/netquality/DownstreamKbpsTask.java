/*
 * Runnable holding one kbps value, which it passes to ConfigProvider.reportDownstreamKbps when
 * run, for example on an executor thread.
 */
package com.dianping.nvnetwork.shark.netquality;

public final class DownstreamKbpsTask implements Runnable {
    public final double kbps;

    public DownstreamKbpsTask(double kbps) {
        this.kbps = kbps;
    }

    @Override
    public final void run() {
        ConfigProvider.reportDownstreamKbps(this.kbps);
    }
}
