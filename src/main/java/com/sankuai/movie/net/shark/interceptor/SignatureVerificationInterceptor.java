/*
 * Adds verification headers to NV requests whose require_signature_verification header is true,
 * when a login session is loaded. It adds Accept-Charset plus the pairs
 * ApiUtils.getVerificationHeaderPair gives for the token and method, then removes the marker.
 * Other requests proceed unchanged. An exception is printed, and the request as built so far
 * proceeds.
 */
package com.sankuai.movie.net.shark.interceptor;

import android.content.Context;
import android.util.Pair;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.drarevel.android.service.login.ILoginSession;
import com.meituan.movie.model.ApiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class SignatureVerificationInterceptor implements RxInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ILoginSession loginSession;

    @Override
    public final Observable<Response> intercept(RxInterceptor.Chain chain) {
        Object[] objArr = {chain};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5934239)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, redirect, 5934239);
        }
        Request request = chain.getRequest();
        try {
            // parseBoolean is false for a missing header or any value other than a
            // case-insensitive "true".
            if (Boolean.parseBoolean(request.headers().get("require_signature_verification")) && this.loginSession != null) {
                Request.Builder newBuilder = request.newBuilder();
                newBuilder.addHeaders("Accept-Charset", "utf-8");
                for (Pair pair : ApiUtils.getVerificationHeaderPair(this.loginSession.getToken(), request.method())) {
                    newBuilder.addHeaders((String) pair.first, (String) pair.second);
                }
                request = newBuilder.build();
                // The marker is removed from the header map of the newly built request, after the
                // computed headers are in.
                request.headers().remove("require_signature_verification");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chain.proceed(request);
    }

    public SignatureVerificationInterceptor(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9135821)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9135821);
            return;
        }
        // May be null when no login service is found, which turns the verification step off.
        this.loginSession = com.drarevel.android.serviceloader.ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
    }
}
