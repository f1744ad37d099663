// Stand-in for the maker's tunnel kit SDK (com.dianping.nvtunnelkit, outside code): the kit that a tunnel service runs its tunnel on; no tunnel runs here, so it stays closed.
package com.dianping.nvtunnelkit.core;

public class TunnelKit {
    public boolean isClosed() {
        return true;
    }
}
