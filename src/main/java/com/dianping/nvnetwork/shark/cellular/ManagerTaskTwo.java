/*
 * Runnable that calls SharkProbeManager.runManagerTaskTwo for the manager it holds, so the call
 * can be posted to an executor.
 */
package com.dianping.nvnetwork.shark.cellular;

public final class ManagerTaskTwo implements Runnable {
    public final SharkProbeManager service;

    public ManagerTaskTwo(SharkProbeManager service) {
        this.service = service;
    }

    @Override
    public final void run() {
        SharkProbeManager.runManagerTaskTwo(service);
    }
}
