package com.meituan.passport.clickaction;

import com.meituan.passport.action.ParamAction;

/**
 * A request parameter bound when the request is built and read when it is sent: either a fixed
 * value or the current value of an input's {@link ParamAction}.
 */
public final class BindClickAction<T> {
    private final T value;
    private final ParamAction<T> action;

    private BindClickAction(T value, ParamAction<T> action) {
        this.value = value;
        this.action = action;
    }

    public static <T> BindClickAction<T> ofValue(T value) {
        return new BindClickAction<>(value, null);
    }

    public static <T> BindClickAction<T> ofAction(ParamAction<T> action) {
        return new BindClickAction<>(null, action);
    }

    public static <T> BindClickAction<T> wrap(ParamAction<T> action) {
        return ofAction(action);
    }

    /** The value now: the fixed one, or what the bound input holds at this moment. */
    public T getValue() {
        return action != null ? action.getParam() : value;
    }

    public T get() {
        return getValue();
    }
}
