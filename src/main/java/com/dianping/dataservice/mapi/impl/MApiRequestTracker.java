package com.dianping.dataservice.mapi.impl;

import com.dianping.nvnetwork.Request;

/**
 * Keeps track of a mapi service's requests; told of a request whose chain failed.
 */
public interface MApiRequestTracker {
    void onError(Request request, Throwable error);
}
