package com.sankuai.common.net;

/**
 * Hears the answer of a request on the main thread.
 */
public interface RequestListener<T> {
    void onResponse(T response);
}
