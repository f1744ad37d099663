/*
 * Runnable that calls SharkProbeManager.runManagerTaskOne for the manager it holds, so the call
 * can be posted to an executor.
 */
package com.dianping.nvnetwork.shark.cellular;

public final class ManagerTaskOne implements Runnable {
    public final SharkProbeManager service;

    public ManagerTaskOne(SharkProbeManager service) {
        this.service = service;
    }

    @Override
    public final void run() {
        SharkProbeManager.runManagerTaskOne(service);
    }
}
