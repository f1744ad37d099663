package com.meituan.android.common.candy;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The OkHttp 3 request-signing interceptor of the security SDK, made with the app's context. As
 * with OkCandyInterceptor, no native signing library is present, so requests go on with the
 * headers they carry.
 */
public class Ok3CandyInterceptor implements Interceptor {
    private final Context context;

    public Ok3CandyInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
