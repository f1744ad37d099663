package com.meituan.metrics.traffic.okhttp3;

import com.meituan.metrics.traffic.hook.TrafficHook;

import okhttp3.OkHttpClient;

/**
 * Adds the interceptors that rewrite OkHttp3 requests before they go out: the signing (candy)
 * interceptor.
 */
public class OkHttp3RequestInterceptor implements TrafficHook {

    @Override
    public void onWrapper(Object builderObject) {
        if (builderObject instanceof OkHttpClient.Builder) {
            ((OkHttpClient.Builder) builderObject).addInterceptor(new OkHttp3CandyInterceptor());
        }
    }
}
