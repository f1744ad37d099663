/*
 * Retrofit callback for the user-info request sent by AuthenticationHandler.checkAuthentication.
 * Each outcome goes to the handler's success or failure path. That happens on the calling thread,
 * or on a new named thread made with Jarvis when CommonHornUtils.isEnableSubThread is on. The
 * token and UserCenter captured when the request was made travel with a failure, so the handler
 * can tell whether the session changed in the meantime.
 */
package com.meituan.passport.utils;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;

public final class AuthenticationCallback implements com.sankuai.meituan.retrofit2.Callback<User> {

    public final AuthenticationHandler handler;
    /**
     * The token the request was sent with, which may differ from the current token by the time the
     * reply arrives.
     */
    public final String token;
    public final UserCenter center;

    public AuthenticationCallback(AuthenticationHandler authenticationHandler, String token, UserCenter userCenter) {
        this.handler = authenticationHandler;
        this.token = token;
        this.center = userCenter;
    }

    @Override
    public final void onResponse(Call<User> call, Response<User> response) {
        if (CommonHornUtils.isEnableSubThread()) {
            // The response and call go to ResponseRunnable on a new thread, and this callback
            // returns at once.
            Thread newThread = Jarvis.newThread("passport-authentication-thread-s", new ResponseRunnable(this, call, response));
            newThread.start();
        } else {
            AuthenticationHandler.forwardSuccess(this.handler, call, response);
        }
    }

    private void invokeSuccess(Call<User> call, Response<User> response) {
        AuthenticationHandler.forwardSuccess(this.handler, call, response);
    }

    @Override
    public final void onFailure(Call<User> call, Throwable error) {
        if (CommonHornUtils.isEnableSubThread()) {
            // AuthenticationRunnable carries the failure, token and UserCenter onto the new thread
            // and calls forwardFailure there.
            Jarvis.newThread("passport-authentication-thread-f", new AuthenticationRunnable(this, call, error, this.token, this.center)).start();
        } else {
            AuthenticationHandler.forwardFailure(this.handler, call, error, this.token, this.center);
        }
    }

    private void invokeFailure(Call<User> call, Throwable error, String token, UserCenter userCenter) {
        AuthenticationHandler.forwardFailure(this.handler, call, error, token, userCenter);
    }

    public static void forwardSuccess(AuthenticationCallback authenticationCallback, Call<User> call, Response<User> response) {
        authenticationCallback.invokeSuccess(call, response);
    }

    /**
     * Static bridge through which AuthenticationRunnable reaches the private invokeFailure from
     * its own thread.
     */
    public static void forwardFailure(AuthenticationCallback authenticationCallback, Call<User> call, Throwable error, String token, UserCenter userCenter) {
        authenticationCallback.invokeFailure(call, error, token, userCenter);
    }
}
