/*
 * Generic callback that delivers a typed value on success or on failure.
 */
package com.meituan.msi.api;

public interface ApiCallback<T> {
    void onSuccess(T data);
    void onFailure(T failureData);
}
