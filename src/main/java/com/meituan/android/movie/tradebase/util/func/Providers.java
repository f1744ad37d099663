package com.meituan.android.movie.tradebase.util.func;

/**
 * Ready-made providers.
 */
public final class Providers {

    private Providers() {
    }

    /**
     * A provider that returns the same value on every get.
     */
    public static <T> Provider<T> of(final T value) {
        return new Provider<T>() {
            @Override
            public T get() {
                return value;
            }
        };
    }
}
