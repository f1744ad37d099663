/*
 * Shared hook that rewrites an outgoing Request: getInstance returns one lazily created instance
 * through the nested Holder, and rewrite hands the request and an optional interceptor to
 * ScreenOrientationHelper.process, returning whatever that produces. MApiRequest's
 * defaultInterceptor calls it with the request's own interceptor.
 */
package com.dianping.dataservice.mapi;

import com.dianping.dataservice.mapi.config.ScreenOrientationHelper;
import com.dianping.nvnetwork.Request;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public final class RequestRewriter {
    public static ChangeQuickRedirect changeQuickRedirect;

    static final class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final RequestRewriter instance = new RequestRewriter();

        public static RequestRewriter getInstance() {
            return instance;
        }
    }

    public static RequestRewriter getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RequestRewriter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7643468)) {
            return (RequestRewriter) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7643468);
        }
        return Holder.getInstance();
    }

    /**
     * Private, so the Holder field is the only instance; the class has no instance fields, so that
     * one instance carries no per-call state.
     */
    private RequestRewriter() {
    }

    public final Request rewrite(Request request, MApiRequest.RequestInterceptor interceptor) {
        Object[] objArr = new Object[]{request, interceptor};
        ChangeQuickRedirect changeQuickRedirect = RequestRewriter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6053655)) {
            return (Request) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6053655);
        }
        // The interceptor may be null, since MApiRequest passes its interceptor even when none was
        // set.
        return ScreenOrientationHelper.process(request, interceptor);
    }
}
