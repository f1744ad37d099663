// Stand-in for the maker's TLS tunnel SDK (com.dianping.nvtlstunnel, outside code): a tunnel channel to one address, opened as its request says, over the tunnel kit's socket.
package com.dianping.nvtlstunnel;

import com.dianping.nvtunnelkit.connection.ConnectRequest;
import com.dianping.nvtunnelkit.socket.UrlRewriter;

import java.net.SocketAddress;

public class TlsTunnelChannel {

    public final ConnectRequest request;
    public final SocketAddress socketAddress;
    public final UrlRewriter socket;

    public TlsTunnelChannel(ConnectRequest request, SocketAddress socketAddress, UrlRewriter socket) {
        this.request = request;
        this.socketAddress = socketAddress;
        this.socket = socket;
    }
}
