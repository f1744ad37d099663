/*
 * Defers each call to whatever RxInterceptor InterceptorManager has registered under serviceKey,
 * looking it up again on every intercept, so a registration made after construction still takes
 * effect. With nothing registered, the request simply proceeds down the chain.
 */
package com.dianping.dataservice.mapi.interceptor;

import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class ServiceInterceptor implements RxInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lookup key into InterceptorManager; fixed at construction.
     */
    public String serviceKey;

    public ServiceInterceptor(String serviceKey) {
        Object[] objArr = {serviceKey};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9208001)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9208001);
        } else {
            this.serviceKey = serviceKey;
        }
    }

    private RxInterceptor resolveInterceptor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13558931)) {
            return (RxInterceptor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13558931);
        }
        return InterceptorManager.getInstance().getInterceptor(this.serviceKey);
    }

    @Override
    public final Observable<Response> intercept(Chain chain) {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16131561)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16131561);
        }
        RxInterceptor interceptor = resolveInterceptor();
        // The registered interceptor then owns the chain and decides whether and how to call
        // proceed.
        if (interceptor != null) {
            return interceptor.intercept(chain);
        }
        return chain.proceed(chain.getRequest());
    }
}
