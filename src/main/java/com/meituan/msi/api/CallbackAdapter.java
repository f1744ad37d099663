package com.meituan.msi.api;

import com.meituan.msi.callback.MsiApiCallback;

/**
 * Hands a typed {@link ApiCallback2} answer on to the call's {@link MsiApiCallback}.
 */
public class CallbackAdapter<T> implements ApiCallback2<T> {
    private final MsiApiCallback callback;

    public CallbackAdapter(MsiApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(T data) {
        callback.onSuccess(data);
    }

    @Override
    public void onFail(int code, String msg) {
        callback.onError(code, msg);
    }
}
