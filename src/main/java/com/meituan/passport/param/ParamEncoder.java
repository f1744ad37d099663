package com.meituan.passport.param;

/** One parameter of a sign-in request, held until the request is sent. */
public final class ParamEncoder<T> {
    private final T value;

    private ParamEncoder(T value) {
        this.value = value;
    }

    public static <T> ParamEncoder<T> encode(T value) {
        return new ParamEncoder<>(value);
    }

    public T getValue() {
        return value;
    }
}
