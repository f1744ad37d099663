/*
 * Contract for a source of OkHttp and nvnetwork Rx interceptors plus an on/off switch.
 */
package com.meituan.passport.standard;

import com.dianping.nvnetwork.RxInterceptor;

import okhttp3.Interceptor;

public interface IMTInterceptorProvider {
    Interceptor createInterceptor();

    RxInterceptor createRxInterceptor();

    boolean isEnabled();
}
