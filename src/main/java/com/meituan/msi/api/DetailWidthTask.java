package com.meituan.msi.api;

import com.meituan.msi.bean.ApiContext;

/**
 * Hands a typed {@link ApiCallback2} answer on to the call's {@link ApiContext}: the result as the
 * call's success, a failure as its error with the failure's code and message.
 */
public class DetailWidthTask<T> implements ApiCallback2<T> {
    private final ApiContext context;

    public DetailWidthTask(ApiContext context) {
        this.context = context;
    }

    @Override
    public void onSuccess(T data) {
        context.onSuccess(data);
    }

    @Override
    public void onFail(int code, String msg) {
        context.onError(code, msg);
    }
}
