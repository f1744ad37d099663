package com.meituan.passport.param;

/** A view that a request parameter is read from. */
public interface ParamSource<T> {
    T getParam();
}
