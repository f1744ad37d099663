package com.sankuai.common.net;

/**
 * Hears one run of a request, on the main thread: onStart before it is sent, then onSuccess with
 * the result or onFailure, and onFinish after either.
 */
public interface NetListener<T> {
    void onStart();

    void onSuccess(T result) throws Exception;

    void onFailure(Exception exception);

    void onFinish();
}
