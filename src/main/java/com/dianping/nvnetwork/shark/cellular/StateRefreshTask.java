/*
 * Runnable posted from CellularNetworkManager's constructor to run the first state refresh on the
 * receiver executor.
 */
package com.dianping.nvnetwork.shark.cellular;

public final class StateRefreshTask implements Runnable {
    public final CellularNetworkManager manager;

    public StateRefreshTask(CellularNetworkManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        CellularNetworkManager.invokeRefreshState(manager);
    }
}
