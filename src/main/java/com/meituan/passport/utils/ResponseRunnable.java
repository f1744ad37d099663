package com.meituan.passport.utils;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;

/**
 * Carries the success arguments onto the thread started in AuthenticationCallback.onResponse, then
 * hands them to the handler.
 */
public final class ResponseRunnable implements Runnable {
    public final AuthenticationCallback callback;
    public final Call call;
    public final Response response;

    public ResponseRunnable(AuthenticationCallback authenticationCallback, Call call, Response response) {
        this.callback = authenticationCallback;
        this.call = call;
        this.response = response;
    }

    @Override
    public final void run() {
        AuthenticationCallback.forwardSuccess(this.callback, this.call, this.response);
    }
}
