package com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The OkHttp3 request-signing interceptor of the security SDK. No native signing library is
 * present (see MTGuard), so requests go on with the signature headers they carry.
 */
public class Ok3CandyInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
