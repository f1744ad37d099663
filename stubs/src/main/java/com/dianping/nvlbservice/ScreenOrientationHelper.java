// Stand-in for the maker's load-balancer service SDK (com.dianping.nvlbservice, outside code): one server address.
package com.dianping.nvlbservice;

import java.net.SocketAddress;

public final class ScreenOrientationHelper {
    private final SocketAddress socketAddress;

    public ScreenOrientationHelper(SocketAddress socketAddress) {
        this.socketAddress = socketAddress;
    }

    public SocketAddress getSocketAddress() {
        return socketAddress;
    }
}
