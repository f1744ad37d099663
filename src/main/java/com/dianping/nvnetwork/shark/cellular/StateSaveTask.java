/*
 * Runnable that saves the daily traffic count on the manager's save executor; with commit true it
 * may also record a hint time.
 */
package com.dianping.nvnetwork.shark.cellular;

public final class StateSaveTask implements Runnable {
    public final CellularNetworkManager manager;
    public final boolean commit;

    public StateSaveTask(CellularNetworkManager manager, boolean commit) {
        this.manager = manager;
        this.commit = commit;
    }

    @Override
    public final void run() {
        CellularNetworkManager.invokeSaveState(manager, commit);
    }
}
