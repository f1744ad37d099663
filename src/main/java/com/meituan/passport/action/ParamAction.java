package com.meituan.passport.action;

/** Reads a request parameter from its input view at the moment the request is sent. */
public interface ParamAction<T> {
    T getParam();
}
