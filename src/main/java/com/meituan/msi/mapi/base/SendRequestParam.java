package com.meituan.msi.mapi.base;

import com.meituan.msi.annotations.MsiSupport;

/**
 * sendRequest's (mapi scope) request: the URL with its query params, the HTTP method, body,
 * headers, the cache type, the timeout in seconds, whether to fail over and whether to sign it.
 */
@MsiSupport
public class SendRequestParam {
    public String url;
    public Object params;
    public String method;
    public Object body;
    public String cacheType;
    public Object headers;
    public int timeout;
    public boolean failOver;
    public boolean signature;
}
