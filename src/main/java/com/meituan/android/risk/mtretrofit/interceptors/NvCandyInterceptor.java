/*
 * Rebuilds each nvnetwork request before it goes down the chain, then inspects the response on the
 * way back. buildRequest first checks the URL and origin host with SecurityParamHelper. It then
 * uses buildSignedBuilder to add security query parameters, security headers and a signature, and
 * adds yodaReady/yodaVersion headers when YodaConfirm can intercept. The response mapper reports
 * selected HTTP status codes. A 418 JSON response flagged by sec-yoda-check is parsed and passed
 * to YodaConfirm with the stored Context, and empty or header-less responses are reported as bad.
 * Every branch of the mapper returns the response object it received.
 */
package com.meituan.android.risk.mtretrofit.interceptors;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.android.common.dfingerprint.DFPConfigs;
import com.meituan.android.common.dfingerprint.network.ContentType;
import com.meituan.android.risk.mtretrofit.bean.UserInfo2;
import com.meituan.android.risk.mtretrofit.bean.YodaInfo;
import com.meituan.android.risk.mtretrofit.logging.RiskLogger;
import com.meituan.android.risk.mtretrofit.monitor.SampledReporter;
import com.meituan.android.risk.mtretrofit.security.IdentityUtils;
import com.meituan.android.risk.mtretrofit.security.RequestSignatureHelper;
import com.meituan.android.risk.mtretrofit.security.SecurityParamHelper;
import com.meituan.android.yoda.YodaConfirm;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Func1;

/**
 * 上报的HTTP错误码：
 * 1302 302
 * 1403 Forbidden/x-ufe-forbidden
 * 1414 414
 * 1418 418
 * 1431 431
 * 14030 Forbidden/x-forbid-reason
 * 14031 Forbidden
 */
public final class NvCandyInterceptor implements RxInterceptor {
    /**
     * Context handed to the identity, security-parameter and Yoda helpers; when it is null the
     * response mapper skips the Yoda confirmation call.
     */
    public Context mContext;

    public NvCandyInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public final Observable<Response> intercept(final RxInterceptor.Chain chain) {
        RiskLogger.log("NVCandyInterceptor", "start", true);
        if (SampledReporter.shouldSample(100)) {
            SampledReporter.reportSampled("risk_intercept", 901, 0L, 1);
        }
        // buildRequest returns null when the chain or its request is null, which is why every
        // later use of originalRequest checks it and reports an empty URL in that case.
        final Request originalRequest = buildRequest(chain);
        RiskLogger.log("NVCandyInterceptor", "end", true);
        return chain.proceed(originalRequest).map(new Func1<Response, Response>() {
            @Override
            public Response call(Response response) {

                if (response == null) {
                    SampledReporter.reportSampledWithUrl("risk_response_bad", 901, 0L,
                            originalRequest != null ? originalRequest.url() : "", 100);
                    // A null response is reported and passed on as null.
                    return response;
                } else {
                    // Status-code reporting runs for every non-null response, before and
                    // independent of the Yoda and bad-response checks.
                    reportHttpErrorCode(response, originalRequest != null ? originalRequest.url() : "");

                    if (isYodaChallenge(response)) {
                        byte[] result = response.result();
                        // An empty body cannot hold challenge data, so it is counted as a parse
                        // failure.
                        if (result == null || result.length <= 0) {
                            SampledReporter.reportSampled("risk_parse_mtsi_fail", 901, 0L, 100);
                        } else {
                            YodaInfo yodaInfo = YodaInfo.parseMtsiInfo(new String(result));
                            if (yodaInfo != null) {
                                // The status copied here is 418, because isYodaChallenge accepts
                                // nothing else.
                                yodaInfo.httpCode = response.statusCode();
                            }

                            // A payload that fails to parse and one that does not ask for Yoda
                            // produce the same failure report.
                            if (yodaInfo != null && yodaInfo.isShouldOpenYoda()) {
                                if (mContext != null) {
                                    YodaConfirm.interceptConfirm(mContext, yodaInfo.requestCode, null);
                                }
                            } else {
                                SampledReporter.reportSampled("risk_parse_mtsi_fail", 901, 0L, 100);
                            }
                        }
                    } else {
                        // Outside a challenge, a response without headers, or one with an empty
                        // body and status 400 or above, is reported as bad; for example, a 500
                        // with an empty body is reported, while a 500 with a body is not.
                        if (response.headers() == null) {
                            SampledReporter.reportSampledWithUrl("risk_response_bad", 901, 0L,
                                    originalRequest != null ? originalRequest.url() : "", 100);
                        } else if ((response.result() == null || response.result().length <= 0)
                                && response.statusCode() >= 400) {
                            SampledReporter.reportSampledWithUrl("risk_response_bad", 901, 0L,
                                    originalRequest != null ? originalRequest.url() : "", 100);
                        }
                    }
                    return response;
                }
            }
        });
    }


    /**
     * Maps a status code to the error code listed in the class comment and reports it with the
     * URL; any other status leaves err at 0 and nothing is sent. For 403 the header checks are
     * ordered, so a response carrying both x-ufe-forbidden and x-forbid-reason reports 1403, and
     * one with neither reports 14031. Both spellings of each name are tested because
     * HashMap.containsKey matches keys exactly.
     */
    private void reportHttpErrorCode(Response response, String originUrl) {
        if (response != null) {
            int err = 0;
            switch (response.statusCode()) {
                case 302:
                    err = 1302; //30x如果是302，需要告警
                    break;
                case 403:
                    err = 14031;
                    if (response.headers() != null) {
                        if (response.headers().containsKey("x-ufe-forbidden")
                                || response.headers().containsKey("X-UFE-Forbidden")) {
                            err = 1403;
                        } else if (response.headers().containsKey("x-forbid-reason")
                                || response.headers().containsKey("X-Forbid-Reason")) {
                            err = 14030;
                        }
                    }
                    break;
                case 414:
                    err = 1414;
                    break;
                case 418:
                    err = 1418;
                    break;
                case 431:
                    err = 1431;
                    break;
            }
            if (err != 0) {
                SampledReporter.reportSampledWithUrl("risk_http_error_code", err, 0L, originUrl, 100);
            }
        }
    }

    /**
     * Returns null when there is no request. It returns the original request unchanged when the
     * SDK check fails, the URI is null or no builder can be made, and a rebuilt request otherwise.
     * A query that already has csecversion is copied without new parameters or a signature, but it
     * can still receive the Yoda headers.
     */
    private Request buildRequest(final RxInterceptor.Chain chain) {
        // Taken before any work, so risk_sig_consume covers the whole signing path in
        // milliseconds.
        final long startTimeStamp = System.currentTimeMillis();
        if (chain == null || chain.getRequest() == null) {
            return null;
        }
        Request originRequest = chain.getRequest();
        RiskLogger.log("NVCandyInterceptor", "origin url = " + originRequest.url(), true);
        String host = "";
        boolean signed = false;
        if (originRequest.headers() != null && originRequest.headers().containsKey("MKOriginHost")) {
            host = originRequest.headers().get("MKOriginHost");
        }
        // Checked after the mixed-case name, so the lowercase header's value wins if both are
        // present.
        if (originRequest.headers() != null && originRequest.headers().containsKey("mkoriginhost")) {  //兼容header被转成小写的情况
            host = originRequest.headers().get("mkoriginhost");
        }

        if (!SecurityParamHelper.validateWithSdk(mContext, originRequest.url(), host)) {
            return originRequest;
        }

        Uri uri = Uri.parse(originRequest.url());
        if (uri == null) {
            return originRequest;
        }
        Set<String> paramSet = uri.getQueryParameterNames();
        Request.Builder builder;

        if (paramSet != null && paramSet.contains("csecversion")) { //已经给过参数的，不需要再加了
            SampledReporter.reportSampled("risk_intercept_h5_dup", 901, 0L, 100);
            builder = originRequest.newBuilder();
        } else {
            if (SampledReporter.shouldSample(100)) {
                SampledReporter.reportSampled("risk_intercept_sig", 901, 0L, 1);
            }
            builder = buildSignedBuilder(originRequest);
            // Marks that the signing path ran; only then is the timing reported below.
            signed = true;
        }

        if (builder == null) {
            return originRequest;
        }

        // Yoda headers are added only when the query has no yodaReady parameter and YodaConfirm
        // reports it is ready to intercept.
        if (paramSet == null || !paramSet.contains("yodaReady")) {
            if (YodaConfirm.isInterceptReady()) {
                builder.addHeaders("yodaReady", "native");
                builder.addHeaders("yodaVersion", YodaConfirm.getVersion());
            }
        }

        if (signed && SampledReporter.shouldSample(100)) {
            SampledReporter.reportSampled("risk_sig_consume", 901, System.currentTimeMillis() - startTimeStamp, 1);
        }

        return builder.build();
    }

    /**
     * Works in a fixed order: fetch both identity records, append security parameters to the URL,
     * set that URL, add the security headers, then sign a request built from the builder as it
     * stands. This way the signature covers the new URL and headers. Returns null only if setting
     * the URL throws. A missing mtgsig value or an empty signature map is reported as
     * risk_sig_fail, but the builder is still returned.
     */
    private Request.Builder buildSignedBuilder(Request request) {
        UserInfo2 userInfo = IdentityUtils.getUser(mContext, 901);
        UserInfo2 epassportUserInfo = IdentityUtils.getEpassportUser(mContext, 901);
        String uriString = SecurityParamHelper.appendSecurityParams(mContext, request.url(), userInfo, epassportUserInfo);
        Request.Builder builder = null;
        try {
            // An exception here leaves builder null, and buildRequest then falls back to the
            // original request.
            builder = request.newBuilder().url(uriString);
        } catch (Exception e) {
            //防止crash
        }
        if (builder == null) {
            return null;
        }

        Map<String, String> sHeaderMap = SecurityParamHelper.buildSecurityHeaders(
                mContext, request.headers(), userInfo, epassportUserInfo
                , 901);
        if (sHeaderMap != null && sHeaderMap.size() > 0) {
            for (Map.Entry<String, String> entry : sHeaderMap.entrySet()) {
                builder.addHeaders(entry.getKey(), entry.getValue());
            }
        }

        Map<String, String> sigMap = RequestSignatureHelper.buildSignatureForNvRequest(builder.build(), builder);
        if (sigMap != null && sigMap.size() > 0) {
            // A non-empty map without an mtgsig value is still applied header by header after
            // being reported.
            if (TextUtils.isEmpty(sigMap.get("mtgsig"))) {
                SampledReporter.reportSampled("risk_sig_fail", 901, 0L, 100);
            }
            for (Map.Entry<String, String> entry : sigMap.entrySet()) {
                builder.addHeaders(entry.getKey(), entry.getValue());
            }
        } else {
            SampledReporter.reportSampled("risk_sig_fail", 901, 0L, 100);
        }
        RiskLogger.log("NVCandyInterceptor", "common param.url = " + uriString, true);
        RiskLogger.log("NVCandyInterceptor", "common param.header = " + SecurityParamHelper.mergeAndFormatMap(sHeaderMap, sigMap), true);
        return builder;
    }

    /**
     * True only for a 418 response whose sec-yoda-check header is exactly "true" and whose
     * Content-Type contains the JSON content type from DFPConfigs. Header names are matched
     * exactly as written, and a missing or empty value for either header gives false.
     */
    public final boolean isYodaChallenge(Response response) {
        if (response == null || response.statusCode() != 418) {
            return false;
        }
        HashMap<String, String> headers = response.headers();
        if (headers == null) {
            return false;
        }
        if (!headers.containsKey("sec-yoda-check")) {
            return false;
        }
        String secYodaCheckValue = headers.get("sec-yoda-check");
        if (TextUtils.isEmpty(secYodaCheckValue) || !secYodaCheckValue.equals("true")) {
            return false;
        }
        if (!headers.containsKey("Content-Type")) {
            return false;
        }
        String contentValue = headers.get("Content-Type");
        if (TextUtils.isEmpty(contentValue) || !contentValue.contains(DFPConfigs.getContentType(ContentType.application_json))) {
            return false;
        }
        return true;
    }
}
