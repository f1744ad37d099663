/*
 * Wraps a single MApiRequest.RequestInterceptor as a timing interceptor that hands each outgoing
 * request to it and returns whatever it produces, while responses pass through unchanged.
 */
package com.dianping.dataservice.mapi.interceptor;

import com.dianping.dataservice.mapi.MApiRequest;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PreProcessInterceptor extends AbstractTimingInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor; it has to be non-null, because processRequest calls it with no
     * check or fallback.
     */
    public MApiRequest.RequestInterceptor delegate;

    @Override
    public final Response processResponse(Response response) {
        return response;
    }

    public PreProcessInterceptor(MApiRequest.RequestInterceptor delegate) {
        super("Mapi Pre Process");
        Object[] objArr = {delegate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 827067)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 827067);
        } else {
            this.delegate = delegate;
        }
    }

    @Override
    public final Request processRequest(Request request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Unlike ForceSignInterceptor, a null result or exception from the delegate is not caught
        // here and goes straight back to the caller.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6368121) ? (Request) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6368121) : this.delegate.intercept(request);
    }
}
