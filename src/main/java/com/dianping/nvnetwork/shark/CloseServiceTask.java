/*
 * Runnable that passes one connection to SharkTunnelWrapperService.closeService when run;
 * scheduleClose posts it as the delayed cellular close.
 */
package com.dianping.nvnetwork.shark;

public final class CloseServiceTask implements Runnable {

    public final SharkConnection service;

    public CloseServiceTask(SharkConnection service) {
        this.service = service;
    }

    @Override
    public final void run() {
        SharkTunnelWrapperService.closeService(service);
    }
}
