// Stand-in for the network SDK's old tunnel manager (the tunnel engine is not in the first commit; tunnels stay off here): only the strategy type that connection settings name.
package com.dianping.nvnetwork.tnold;

public final class TunnelManager {
    private TunnelManager() {
    }

    /** How the manager picks a connection; no tunnel runs here, so no strategy is defined. */
    public enum Strategy {
    }
}
