package com.sankuai.common.net;

/**
 * Hears one run of a request on the main thread: start before it goes out, then done with the
 * result or error with the failure (isCallbackError tells that done itself threw).
 */
public interface RequestCallback<T> {
    void start();

    void done(T result);

    void error(Throwable ex, boolean isCallbackError);
}
