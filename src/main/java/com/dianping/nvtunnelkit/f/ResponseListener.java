package com.dianping.nvtunnelkit.f;

import com.dianping.nvtunnelkit.exception.SendException;

/**
 * Told of the responses read for a layer, and of its requests that could not be sent.
 */
public interface ResponseListener<C, S, R> {

    void onResponse(R response, C ctx, int index);

    void handleSendFailure(S request, SendException ex);

    void handleException(Throwable ex);
}
