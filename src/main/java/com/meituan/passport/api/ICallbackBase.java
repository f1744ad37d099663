package com.meituan.passport.api;

/** Told the result of an account call, or why it failed. */
public interface ICallbackBase<T> {
    void onSuccess(T result);

    void onFailed(Throwable throwable);
}
