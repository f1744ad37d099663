package com.meituan.passport.param;

/** One parameter of a sign-in request, held until the request is sent. */
public final class ParamEncoder<T> {
    private T value;

    private ParamEncoder(T value) {
        this.value = value;
    }

    public static <T> ParamEncoder<T> encode(T value) {
        return new ParamEncoder<>(value);
    }

    public T getValue() {
        return value;
    }

    public T get() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    /** Forgets the value once the request no longer needs it. */
    public void clear() {
        value = null;
    }

    /** The parameter again from the text that {@link #get()} gave of a text parameter. */
    public static ParamEncoder<String> decode(String text) {
        return new ParamEncoder<>(text);
    }
}
