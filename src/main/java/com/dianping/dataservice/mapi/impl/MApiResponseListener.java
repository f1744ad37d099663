package com.dianping.dataservice.mapi.impl;

import com.dianping.nvnetwork.Request;

/**
 * Listens for the outcome of a mapi request's response; told when none comes because the chain
 * failed.
 */
public interface MApiResponseListener {
    void onError(Request request, Throwable error);
}
