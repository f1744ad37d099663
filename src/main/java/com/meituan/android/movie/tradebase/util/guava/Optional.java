package com.meituan.android.movie.tradebase.util.guava;

import java.io.Serializable;

/**
 * A value that may be absent.
 *
 * @param <T> the type of the value
 */
public final class Optional<T> implements Serializable {
    private static final Optional<Object> ABSENT = new Optional<>(null);
    private final T reference;

    private Optional(T reference) {
        this.reference = reference;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> fromNullable(T nullableReference) {
        return nullableReference == null ? (Optional<T>) ABSENT : new Optional<>(nullableReference);
    }
}
