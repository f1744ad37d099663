package com.sankuai.movie.retrofit;

import com.sankuai.meituan.retrofit2.Retrofit;

/**
 * The app's Retrofit together with the handler that its calls go through.
 */
public final class RetrofitProxy {
    private final Retrofit retrofit;
    private RetrofitProxyHandler handler;

    private RetrofitProxy(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public static RetrofitProxy from(Retrofit retrofit) {
        return new RetrofitProxy(retrofit);
    }

    public RetrofitProxy withHandler(RetrofitProxyHandler handler) {
        this.handler = handler;
        return this;
    }
}
