package com.dianping.nvtunnelkit.f;

/**
 * The response side of a handler in the tunnel chain.
 */
public interface ErrorHandler<C, S, R> extends ResponseListener<C, S, R> {

    void setResponses(ResponseListener<C, S, R> listener);
}
