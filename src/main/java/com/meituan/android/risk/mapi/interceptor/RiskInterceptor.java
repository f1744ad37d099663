/*
 * Rewrites outgoing nvnetwork requests with risk-control parameters before they continue down the
 * interceptor chain. intercept logs, samples a report and hands the request to signRequest.
 * signRequest leaves requests that RequestParams.checkFlag rejects untouched. For the rest, it
 * copies a request that already carries csecversion, or has buildSignedBuilder add common query
 * parameters, common headers and signature headers. Either copy can then gain Yoda readiness
 * headers, and whenever no builder results the original request goes on unchanged.
 */
package com.meituan.android.risk.mapi.interceptor;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.android.risk.mapi.bean.RiskUserInfo;
import com.meituan.android.risk.mapi.params.IdentityProvider;
import com.meituan.android.risk.mapi.params.RequestParams;
import com.meituan.android.risk.mapi.params.RequestSigner;
import com.meituan.android.risk.mapi.log.RiskLogger;
import com.meituan.android.risk.mapi.metrics.RiskReporter;
import com.meituan.android.yoda.YodaConfirm;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.Set;

import rx.Observable;

public final class RiskInterceptor implements RxInterceptor {
    /**
     * Static and shared by all instances; when PatchProxy.isSupport accepts it, a method returns
     * PatchProxy.accessDispatch's result instead of running its own body, each method passing its
     * own numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public RiskInterceptor(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10672167)) {
            PatchProxy.accessDispatch(args, this, redirect, 10672167);
        } else {
            this.context = context;
        }
    }

    @Override
    public final Observable<Response> intercept(RxInterceptor.Chain chain) {
        Object[] args = {chain};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5651501)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 5651501);
        }
        RiskLogger.log("intercept", "start", true);
        if (RiskReporter.shouldSample(100)) {
            RiskReporter.report("risk_intercept", 900, 0, 1);
        }
        // signRequest returns null only when the chain's request is null, and otherwise either the
        // original request or a rebuilt one; proceed receives whichever it returns.
        Request signedRequest = signRequest(chain.getRequest());
        RiskLogger.log("intercept", "end", true);
        return chain.proceed(signedRequest);
    }

    private Request signRequest(Request request) {
        String originHost;
        Request.Builder builder;
        Request.Builder plainBuilder;
        Object[] args = {request};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Set only in the signing branch, so the elapsed-time report covers signed requests alone.
        boolean signed = false;
        if (PatchProxy.isSupport(args, this, redirect, 12313819)) {
            return (Request) PatchProxy.accessDispatch(args, this, redirect, 12313819);
        }
        // Taken before any checks so risk_sig_consume measures the whole path, including header
        // lookup and buildSignedBuilder.
        long currentTimeMillis = System.currentTimeMillis();
        if (request == null) {
            return null;
        }
        RiskLogger.log("intercept", "origin url = " + request.url(), true);
        // The lowercase mkoriginhost header wins over MKOriginHost: with both set to a and b
        // respectively host is b, with only MKOriginHost it is a, and with neither it stays empty.
        String host = "";
        if (request.headers() == null || !request.headers().containsKey("MKOriginHost")) {
            originHost = host;
        } else {
            originHost = request.headers().get("MKOriginHost");
        }
        if (request.headers() != null && request.headers().containsKey("mkoriginhost")) {
            host = request.headers().get("mkoriginhost");
        } else {
            host = originHost;
        }
        // A rejected request returns as is, without the Yoda headers added further down.
        if (!RequestParams.checkFlag(this.context, request.url(), host)) {
            return request;
        }
        Uri uri = Uri.parse(request.url());
        if (uri == null) {
            return request;
        }
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        // a request that already carries csecversion is passed on without signing it again
        if (queryParameterNames != null && queryParameterNames.contains("csecversion")) {
            RiskReporter.report("risk_intercept_h5_dup", 900, 0, 100);
            plainBuilder = request.newBuilder();
            builder = null;
        } else {
            signed = true;
            if (RiskReporter.shouldSample(100)) {
                RiskReporter.report("risk_intercept_sig", 900, 0, 1);
            }
            builder = buildSignedBuilder(request);
            plainBuilder = null;
        }
        // In the signing branch plainBuilder is null, so a null from buildSignedBuilder leaves
        // builder null and the unchanged request is returned.
        if (builder == null) {
            builder = plainBuilder;
        }
        if (builder == null) {
            return request;
        }
        // Yoda headers are added only when YodaConfirm reports ready and the URL has no yodaReady
        // query parameter; a null parameter set counts as having none.
        if ((queryParameterNames == null || !queryParameterNames.contains("yodaReady")) && YodaConfirm.isInterceptReady()) {
            builder.addHeaders("yodaReady", "native");
            builder.addHeaders("yodaVersion", YodaConfirm.getVersion());
        }
        if (signed && RiskReporter.shouldSample(100)) {
            RiskReporter.report("risk_sig_consume", 900, System.currentTimeMillis() - currentTimeMillis, 1);
        }
        return builder.build();
    }

    /**
     * Works in order: look up login and ep users, rewrite the URL with common query parameters,
     * add common headers, then sign; returns null when newBuilder().url() throws.
     */
    private Request.Builder buildSignedBuilder(Request request) {
        Object[] args = {request};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10726351)) {
            return (Request.Builder) PatchProxy.accessDispatch(args, this, redirect, 10726351);
        }
        RiskUserInfo loginUser = IdentityProvider.getLoginUser(this.context, 900);
        RiskUserInfo epUser = IdentityProvider.getEpUser(this.context, 900);
        String url = RequestParams.appendCommonQuery(this.context, request.url(), loginUser, epUser);
        Request.Builder builder = null;
        try {
            builder = request.newBuilder().url(url);
        } catch (Exception ignored) {
        }
        if (builder == null) {
            return null;
        }
        Map<String, String> commonHeaders = RequestParams.buildCommonHeaders(this.context, request.headers(), loginUser, epUser, 900);
        if (commonHeaders != null && commonHeaders.size() > 0) {
            for (Map.Entry<String, String> entry : commonHeaders.entrySet()) {
                builder.addHeaders(entry.getKey(), entry.getValue());
            }
        }
        // The signer gets a request built after the new URL and common headers are in place, so it
        // sees them, and gets the builder as well.
        Map<String, String> signHeaders = RequestSigner.signRequest(builder.build(), builder);
        if (signHeaders != null && signHeaders.size() > 0) {
            // A non-empty result without mtgsig is reported as a failure, yet its other entries
            // are still added.
            if (TextUtils.isEmpty(signHeaders.get("mtgsig"))) {
                RiskReporter.report("risk_sig_fail", 900, 0, 100);
            }
            for (Map.Entry<String, String> signEntry : signHeaders.entrySet()) {
                builder.addHeaders(signEntry.getKey(), signEntry.getValue());
            }
        } else {
            // With a null or empty result the builder still carries the common query and headers
            // but no signature headers.
            RiskReporter.report("risk_sig_fail", 900, 0, 100);
        }
        RiskLogger.log("common param", "url = " + url, true);
        RiskLogger.log("common param", "header = " + RequestParams.joinParams(commonHeaders, signHeaders), true);
        return builder;
    }
}
