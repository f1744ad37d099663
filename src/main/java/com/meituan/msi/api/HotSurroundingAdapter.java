package com.meituan.msi.api;

/**
 * A callback of a synchronous call: it may take the call over (intercepted: the API's return value
 * is dropped), else it gets the answer as JSON.
 */
public interface HotSurroundingAdapter<T> extends ApiCallback<T> {
    boolean isIntercepted();

    void onResponse(String json);
}
