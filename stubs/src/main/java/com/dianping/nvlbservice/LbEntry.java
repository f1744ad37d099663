// Stand-in for the maker's load-balancer service SDK (com.dianping.nvlbservice, outside code): one entry point, a host and a port.
package com.dianping.nvlbservice;

public final class LbEntry {
    public final String host;
    public final int port;

    public LbEntry(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
