/*
 * Receives a cross-process result; getResultType gives the class that the returned JSON is parsed
 * into.
 */
package com.meituan.msi.api.ipc;

/**
 * 跨进程回调接口
 */
public interface RemoteCallback<T> {
    void onSuccess(T param);

    void onError(int errorCode, String errorMsg);

    Class<T> getResultType();
}
