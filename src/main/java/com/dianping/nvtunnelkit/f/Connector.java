package com.dianping.nvtunnelkit.f;

import com.dianping.nvtunnelkit.b.Envelope;
import com.dianping.nvtunnelkit.connection.ConnectRequest;

import java.net.SocketAddress;

/**
 * Opens connections for a handler chain.
 */
public interface Connector<C extends Envelope> {

    C createConnection(ConnectRequest request, SocketAddress originAddress);

    /** A handler that opens its connections through the connector set on it. */
    interface ConnectCallback<C extends Envelope> extends Connector<C> {
        void setConnector(Connector<C> connector);
    }
}
