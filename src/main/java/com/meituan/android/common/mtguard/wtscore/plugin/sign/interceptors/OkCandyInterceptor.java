package com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * The OkHttp 2 request-signing interceptor of the security SDK. As with Ok3CandyInterceptor, no
 * native signing library is present (see MTGuard), so requests go on with the signature headers
 * they carry.
 */
public class OkCandyInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
