package com.sankuai.titans.protocol.utils;

/**
 * Decides a page's certificate error: go on with the load or cancel it.
 */
public interface SslErrorHandler {
    void proceed();

    void cancel();
}
