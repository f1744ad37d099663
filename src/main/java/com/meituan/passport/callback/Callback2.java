package com.meituan.passport.callback;

/** Told the result of a sign-in call. */
public interface Callback2<T> {
    void onResult(T result);
}
