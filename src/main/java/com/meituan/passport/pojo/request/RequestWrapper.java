package com.meituan.passport.pojo.request;

import com.meituan.passport.clickaction.BindClickAction;

/** The parameters of a request that sends a single value. */
public class RequestWrapper<T> {
    public final BindClickAction<T> param;

    public RequestWrapper(BindClickAction<T> param) {
        this.param = param;
    }

    public T getValue() {
        return param == null ? null : param.getValue();
    }
}
