package com.meituan.android.movie.tradebase.util.optional;

import com.drarevel.android.base.stream.StreamResult;

/**
 * A stream result that either holds a value or is empty.
 */
public final class StreamOptional<T> extends StreamResult<T> {
    private static final StreamOptional<Object> EMPTY = new StreamOptional<>(null);
    private final T data;

    private StreamOptional(T data) {
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    public static <T> StreamOptional<T> empty() {
        return (StreamOptional<T>) EMPTY;
    }

    public static <T> StreamOptional<T> of(T data) {
        if (data == null) {
            throw new NullPointerException();
        }
        return new StreamOptional<>(data);
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public boolean isEmpty() {
        return data == null;
    }
}
