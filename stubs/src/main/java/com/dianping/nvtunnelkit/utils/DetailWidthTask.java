// Stand-in for the maker's tunnel kit (com.dianping.nvtunnelkit, outside code): socket address helpers.
package com.dianping.nvtunnelkit.utils;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

public final class DetailWidthTask {

    private DetailWidthTask() {
    }

    /** The host of an InetSocketAddress without a reverse lookup; null for other addresses. */
    public static String getHostString(SocketAddress address) {
        return address instanceof InetSocketAddress ? ((InetSocketAddress) address).getHostString() : null;
    }
}
