package com.dianping.nvtunnelkit.f;

import com.dianping.nvtunnelkit.exception.SendException;

/**
 * Takes the requests an upper layer sends and reports how sending them went.
 */
public interface RequestHandler<C, S> {

    void sendRequest(S request);

    /** The connection context the request goes out on, or null. */
    C findConnection(S request);

    boolean canSend(S request, C ctx);

    void onSend(S request, C ctx);

    void onSent(S request, C ctx);

    void onSendFailed(S request, SendException ex);

    void onChannelException(Throwable ex);
}
