package com.dianping.nvtunnelkit.f;

/**
 * The message side of a handler in the tunnel chain: it takes requests, reports writes, and
 * answers for the state of the channel below it.
 */
public interface EventHandler<C, S, R> extends RequestHandler<C, S>, WriteHandler<C, S> {

    void setInbound(RequestHandler<C, S> handler);

    void setOutbound(WriteHandler<C, S> handler);

    void deliver(S message, C ctx);

    void open();

    boolean isConnected();

    com.dianping.nvtunnelkit.c.ChannelState<C> getSession();

    Status getStatus();

    boolean isReadable();

    void flush();

    void close();
}
