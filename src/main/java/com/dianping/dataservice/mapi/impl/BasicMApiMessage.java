package com.dianping.dataservice.mapi.impl;

import com.dianping.dataservice.mapi.MApiMessage;
import com.dianping.model.SimpleMsg;
import com.dianping.net.http.Header;

import java.util.List;

/**
 * A mapi answer as the network layer handed it over: status code, decoded result, headers, the
 * undecoded body, the error, and whether it came from the cache (and when that copy was saved).
 */
public final class BasicMApiMessage implements MApiMessage {
    public final int statusCode;
    public final Object result;
    public final List<Header> headers;
    public final Object rawData;
    public final Object error;
    public final boolean isCache;
    public final long lastCacheTime;

    public BasicMApiMessage(int statusCode, Object result, List<Header> headers, Object rawData, Object error, boolean isCache, long lastCacheTime) {
        this.statusCode = statusCode;
        this.result = result;
        this.headers = headers;
        this.rawData = rawData;
        this.error = error;
        this.isCache = isCache;
        this.lastCacheTime = lastCacheTime;
    }

    @Override
    public Object getFirst() {
        return result;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public List<Header> getHeaders() {
        return headers;
    }

    /** The error's message when the error is one; null otherwise. */
    @Override
    public SimpleMsg getMsg() {
        return error instanceof SimpleMsg ? (SimpleMsg) error : null;
    }
}
