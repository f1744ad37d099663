/*
 * Rewrites outgoing requests through the default request interceptor that an MApiRequest carries
 * as its tag, unless risk handling is enabled in MapiConfig, in which case requests pass through
 * untouched. processRequest picks the path, resolveInterceptor pulls the interceptor from the tag,
 * and applyInterceptor runs it, falling back to the original request when the result is null or an
 * error is thrown. Responses are returned as received.
 */
package com.dianping.dataservice.mapi.interceptor;

import com.dianping.dataservice.mapi.MApiRequest;
import com.dianping.dataservice.mapi.config.MapiConfig;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ForceSignInterceptor extends AbstractTimingInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ForceSignInterceptor() {
        super("Mapi Force Sign");
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this method id, the call is dispatched there and the
        // body below is skipped; most methods in these files open with this same check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6100888)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6100888);
        }
    }

    @Override
    public final Request processRequest(Request request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // With isRiskEnabled true the request is returned unchanged; otherwise resolveInterceptor
        // and applyInterceptor run in that order.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3261325) ? (Request) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3261325) : MapiConfig.getInstance().isRiskEnabled() ? request : applyInterceptor(request, resolveInterceptor(request));
    }

    private MApiRequest.RequestInterceptor resolveInterceptor(Request request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3846066)) {
            return (MApiRequest.RequestInterceptor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3846066);
        }
        Object tag = request.tag();
        // A tag that is not an MApiRequest, including a null tag, yields no interceptor, and
        // applyInterceptor then keeps the request as is.
        return tag instanceof MApiRequest ? ((MApiRequest) tag).getDefaultInterceptor() : null;
    }

    private Request applyInterceptor(Request request, MApiRequest.RequestInterceptor interceptor) {
        Object[] objArr = {request, interceptor};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4199327)) {
            return (Request) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4199327);
        }
        Request newReq = null;
        // A null interceptor, or one that throws or returns null, leaves the original request in
        // use, so a failing interceptor does not stop the request from going out.
        if (interceptor != null) {
            try {
                newReq = interceptor.intercept(request);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            if (newReq != null) {
                return newReq;
            }
        }
        return request;
    }

    @Override
    public final Response processResponse(Response response) {
        return response;
    }
}
