/*
 * Runnable created by TunnelSwitcher.scheduleSwitch; when run it applies the stored close flag to
 * the stored listeners through applySwitch.
 */
package com.dianping.nvnetwork;

import java.util.List;

public final class SwitchTask implements Runnable {
    public final boolean close;
    public final List listeners;

    public SwitchTask(boolean close, List listeners) {
        this.close = close;
        this.listeners = listeners;
    }

    @Override
    public final void run() {
        TunnelSwitcher.applySwitch(this.close, this.listeners);
    }
}
