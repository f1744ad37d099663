package com.meituan.android.common.candy;

import android.content.Context;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * The OkHttp 2 request-signing interceptor of the security SDK. As with Ok3CandyInterceptor, no
 * native signing library is present, so requests go on with the headers they carry.
 */
public class OkCandyInterceptor implements Interceptor {
    private final Context context;

    public OkCandyInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
