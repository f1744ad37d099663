package com.dianping.nvtunnelkit.f;

import com.dianping.nvtunnelkit.b.Envelope;

/**
 * Told when a connection opens, fails or closes.
 */
public interface ConnectListener<C extends Envelope> {

    void onConnected(C connection);

    void onError(C connection, Throwable ex);

    void onClosed(C connection);

    /** A handler that reports its connection events to the listener set on it. */
    interface ConnectEvents<C extends Envelope> extends ConnectListener<C> {

        void setConnectListener(ConnectListener<C> listener);

        void useConnection(C connection);

        void releaseConnection(C connection);
    }
}
