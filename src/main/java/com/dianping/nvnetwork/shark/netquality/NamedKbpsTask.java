/*
 * Runnable holding a name and a kbps value, which it passes together to ConfigProvider.reportKbps
 * when run, for example on an executor thread.
 */
package com.dianping.nvnetwork.shark.netquality;

public final class NamedKbpsTask implements Runnable {
    public final String name;

    public NamedKbpsTask(String name, double kbps) {
        this.name = name;
        this.kbps = kbps;
    }

    public final double kbps;

    @Override
    public final void run() {
        ConfigProvider.reportKbps(this.name, this.kbps);
    }

}
