/*
 * Receives a request's connection options so the request can be sent again.
 */
package com.dianping.sdk.pike.handler;

import com.dianping.sdk.pike.service.ConnectionOptions;

public interface ContextCallback {
    void onContext(ConnectionOptions connectionOptions);
}
