package com.meituan.passport.clickaction;

import com.meituan.passport.action.ParamAction;
import com.meituan.passport.param.ParamSource;

/** Binds request parameters to what an input (or a getter) holds when the request is sent. */
public final class ClickActionHelper {
    private ClickActionHelper() {
    }

    public static <T> BindClickAction<T> create(ParamAction<T> action) {
        return BindClickAction.ofAction(action);
    }

    public static <T> BindClickAction<T> wrap(ParamAction<T> action) {
        return BindClickAction.ofAction(action);
    }

    /** A parameter read from the input (or getter) when the request is sent. */
    public static <T> BindClickAction<T> fromAction(ParamAction<T> action) {
        return BindClickAction.ofAction(action);
    }

    /** A parameter read from the input view when the request is sent. */
    public static <T> BindClickAction<T> createParam(ParamSource<T> source) {
        return BindClickAction.ofAction(source::getParam);
    }

    public static <T> BindClickAction<T> createValue(T value) {
        return fromValue(value);
    }

    /** A parameter fixed when the request is built. */
    public static <T> BindClickAction<T> fromValue(T value) {
        return BindClickAction.ofValue(value);
    }
}
