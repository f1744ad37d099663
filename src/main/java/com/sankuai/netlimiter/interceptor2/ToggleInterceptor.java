/*
 * Switch for the limiting chain: while NetLimiter.isLimited is true and a next interceptor is
 * linked, requests pass through the rest of the chain; otherwise they go directly to
 * chain.proceed.
 */
package com.sankuai.netlimiter.interceptor2;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.netlimiter.NetLimiter;

import java.io.IOException;

import rx.Observable;

/**
 * Description 限流实施开关
 */

public final class ToggleInterceptor extends LinkedInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Observable<Response> intercept(RxInterceptor.Chain chain, Request request) {
        if (PatchProxy.isSupport(new Object[]{chain, request}, this, changeQuickRedirect, 11127419)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{chain, request}, this, changeQuickRedirect, 11127419);
        }
        if (NetLimiter.isLimited() && next != null) {
            try {
                return ((LinkedInterceptor) next).intercept(chain, request);
            } catch (IOException e) {
                // An IOException from the downstream interceptors falls back to sending the
                // request unlimited, because this override declares no checked exception.
                return chain.proceed(request);
            }
        }
        return chain.proceed(request);
    }
}
