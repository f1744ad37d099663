/*
 * Binary tunnel channel that adds no behaviour to TlsTunnelChannel; it passes the connect request,
 * socket address and URL rewriter to that constructor.
 */
package com.dianping.nvbinarytunnel;

import com.dianping.nvtlstunnel.TlsTunnelChannel;
import com.dianping.nvtunnelkit.connection.ConnectRequest;
import com.dianping.nvtunnelkit.socket.UrlRewriter;

import java.net.SocketAddress;

public class BinaryTunnelChannel extends TlsTunnelChannel {
    public BinaryTunnelChannel(ConnectRequest request, SocketAddress socketAddress, UrlRewriter urlRewriter) {
        super(request, socketAddress, urlRewriter);
    }
}
