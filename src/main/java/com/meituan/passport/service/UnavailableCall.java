// Stand-in for the account service's sign-up requests, a sign-in service that is not rebuilt: each request is refused.
package com.meituan.passport.service;

import android.os.Handler;
import android.os.Looper;

import com.meituan.passport.ApiServiceProvider;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.response.PassportResponse;
import com.sankuai.meituan.retrofit2.Call;

/**
 * A request that the account service would answer, which the app does not carry: sent, it fails
 * on the main thread with an error that says so, shown as a failed request is shown.
 */
public final class UnavailableCall<P, R> extends ApiCall<P, R> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String name;

    public UnavailableCall(String name) {
        this.name = name;
    }

    @Override
    protected Call<PassportResponse<R>> createCall(P params) {
        throw new UnsupportedOperationException("The account service is not available (" + name + ")");
    }

    @Override
    public void execute() {
        MAIN.post(() -> showFailure(new ApiException("The account service is not available (" + name + ")", ApiServiceProvider.CODE_UNAVAILABLE, "unavailable")));
    }

}
