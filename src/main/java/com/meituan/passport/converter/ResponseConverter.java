package com.meituan.passport.converter;

/** Told the answer of a request that succeeded. */
public interface ResponseConverter<T> extends Callback<T> {
    void onSuccess(T result);

    @Override
    default void onResult(T result) {
        onSuccess(result);
    }
}
