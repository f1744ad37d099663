package com.dianping.dataservice.callback;

import com.dianping.nvnetwork.Request;

/**
 * Told when a request that a service sends fails in the network chain.
 */
public interface RequestCallback {
    void onError(Request request, Throwable error);
}
