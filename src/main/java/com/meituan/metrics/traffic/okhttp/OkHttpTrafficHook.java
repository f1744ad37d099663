package com.meituan.metrics.traffic.okhttp;

import com.meituan.metrics.traffic.okhttp3.OkHttp3Interceptor;

import okhttp3.OkHttpClient;

/**
 * Puts the traffic recorder on an OkHttp 3 client while it is being built: the recorder's network
 * interceptor and the interceptors that go with it.
 */
public final class OkHttpTrafficHook {

    private OkHttpTrafficHook() {
    }

    public static void install(OkHttpClient.Builder builder) {
        if (builder == null) {
            return;
        }
        new OkHttp3Interceptor().onWrapper(builder);
    }
}
