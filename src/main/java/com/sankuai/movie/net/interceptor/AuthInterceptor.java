/*
 * An OkHttp interceptor that copies each outgoing request, adds the account's user id and token
 * headers when a token exists, and passes the copy down the chain.
 */
package com.sankuai.movie.net.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.movie.account.manager.AccountManager;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Adds the signed-in account's user id and token headers to every request.
 */
public class AuthInterceptor implements Interceptor {
    private final Context context;
    private final AccountManager accountManager;

    public AuthInterceptor(Context context, AccountManager accountManager) {
        this.context = context;
        this.accountManager = accountManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = this.accountManager.getToken();
        // When the token is null or empty, the request goes out with no added headers.
        if (!TextUtils.isEmpty(token)) {
            // header replaces any existing value of the same name; the user id is sent as a
            // decimal string.
            builder.header("userid", String.valueOf(this.accountManager.getUserId()));
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}
