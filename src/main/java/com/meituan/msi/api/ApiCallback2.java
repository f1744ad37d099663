package com.meituan.msi.api;

/**
 * A typed answer to an API call: the result, or an error code and message.
 */
public interface ApiCallback2<T> {
    void onSuccess(T data);

    void onFail(int code, String msg);
}
