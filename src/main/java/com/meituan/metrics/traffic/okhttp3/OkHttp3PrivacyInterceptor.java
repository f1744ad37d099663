package com.meituan.metrics.traffic.okhttp3;

import com.meituan.metrics.traffic.hook.TrafficHook;
import com.meituan.privacy.PrivacyUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Applies the privacy policy to OkHttp3 requests the way TrafficUrlConnections does to url
 * connections: a controlled url that the policy blocks fails, one that it redirects goes to the
 * redirect url.
 */
public class OkHttp3PrivacyInterceptor implements TrafficHook, Interceptor {
    private static final int SOURCE_OKHTTP3 = 3;

    @Override
    public void onWrapper(Object builderObject) {
        if (builderObject instanceof OkHttpClient.Builder) {
            ((OkHttpClient.Builder) builderObject).addInterceptor(this);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (PrivacyUtil.isEnabled() && PrivacyUtil.isControlledUrl(request.url().url())) {
            PrivacyUtil.NetworkResult result = PrivacyUtil.checkNetwork(SOURCE_OKHTTP3, request.url().url());
            // 2: blocked, 1: redirected to redirectUrl
            if (result.action == 2) {
                throw new IOException("request blocked by privacy policy: " + request.url());
            } else if (result.action == 1) {
                request = request.newBuilder().url(result.redirectUrl).build();
            }
        }
        return chain.proceed(request);
    }
}
