/*
 * Carries a failed authentication call, its error, and the token and UserCenter from request time
 * onto a thread started by AuthenticationCallback, then hands them back to the callback's failure
 * path there.
 */
package com.meituan.passport.utils;

import com.meituan.passport.UserCenter;
import com.sankuai.meituan.retrofit2.Call;

public final class AuthenticationRunnable implements Runnable {
    public final AuthenticationCallback callback;
    public final Call call;
    public final Throwable error;
    public final String token;
    public final UserCenter center;

    public AuthenticationRunnable(AuthenticationCallback authenticationCallback, Call call, Throwable error, String token, UserCenter userCenter) {
        this.callback = authenticationCallback;
        this.call = call;
        this.error = error;
        this.token = token;
        this.center = userCenter;
    }

    @Override
    public final void run() {
        AuthenticationCallback.forwardFailure(this.callback, this.call, this.error, this.token, this.center);
    }
}
