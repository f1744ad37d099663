package com.meituan.passport.converter;

/** Told the result of a passport request once it succeeded, on the main thread. */
public interface Callback<T> {
    void onResult(T result);
}
