package com.meituan.passport.callback;

/** Told the result of a request that succeeded. */
public interface LoginSuccessCallback<T> {
    void onSuccess(T result);
}
