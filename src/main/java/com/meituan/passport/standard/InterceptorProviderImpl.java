/*
 * Supplies the passport standard-protocol interceptors for both network stacks. createInterceptor
 * returns a new ShortLinkInterceptor for OkHttp, and createRxInterceptor returns a new
 * LongLinkInterceptor for the nvnetwork Rx chain, with each call building a fresh object.
 * isEnabled defers to HornConfig, the same switch that LongLinkInterceptor checks on every
 * request.
 */
package com.meituan.passport.standard;

import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.passport.standard.monitor.HornConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;

import okhttp3.Interceptor;

public class InterceptorProviderImpl implements IMTInterceptorProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * LongLinkInterceptor.processResponse matches this list by exact string against the
     * mtcp-error-code response header. A missing header yields null, which is not in the list, so
     * that response passes through with no logout attempt.
     */
    public static final List<String> LOGIN_ERROR_CODES = Arrays.asList("401", "402", "403", "404", "405");

    @Override // com.meituan.passport.standard.IMTInterceptorProvider
    public final boolean isEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1434857) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1434857)).booleanValue() : HornConfig.isEnabled();
    }

    @Override // com.meituan.passport.standard.IMTInterceptorProvider
    public final RxInterceptor createRxInterceptor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14530485) ? (RxInterceptor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14530485) : new LongLinkInterceptor();
    }

    @Override // com.meituan.passport.standard.IMTInterceptorProvider
    public final Interceptor createInterceptor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11432882) ? (Interceptor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11432882) : new ShortLinkInterceptor();
    }
}
