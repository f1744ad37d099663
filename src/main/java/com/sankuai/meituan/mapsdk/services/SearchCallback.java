package com.sankuai.meituan.mapsdk.services;

/**
 * Callback of an asynchronous map search: the result, or the error code and message.
 *
 * @param <T> the result type
 */
public interface SearchCallback<T> {
    void onComplete(T result);

    void onError(int errorCode, String errorMsg);
}
