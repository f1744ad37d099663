package com.meituan.android.movie.tradebase.util.functional;

/**
 * A value that may be absent.
 */
public final class Maybe<T> {
    private final T value;

    private Maybe(T value) {
        this.value = value;
    }

    public static <T> Maybe<T> of(T value) {
        return new Maybe<>(value);
    }

    public static <T> Maybe<T> empty() {
        return new Maybe<>(null);
    }

    public T orNull() {
        return this.value;
    }

    /**
     * The value when present, otherwise the given fallback.
     */
    public T or(T fallback) {
        return this.value != null ? this.value : fallback;
    }
}
