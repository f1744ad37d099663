/*
 * Acts as an OkHttp interceptor that adds security query parameters and signature headers to
 * outgoing requests, then checks the response for a verification challenge. intercept asks
 * processRequest for a replacement request. processRequest validates the URL through
 * SecurityParamHelper, reuses a request that already has a csecversion parameter or has
 * signRequest build a signed copy, and may add yodaReady headers. After the call returns,
 * reportHttpError tags selected status codes. A 418 with sec-yoda-check set to true and a JSON
 * content type has its body buffered, parsed into YodaInfo and may start
 * YodaConfirm.interceptConfirm; once buffering succeeds, the caller gets a response rebuilt from
 * the bytes.
 */
package com.meituan.android.risk.mtretrofit.interceptors;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.common.dfingerprint.DFPConfigs;
import com.meituan.android.common.dfingerprint.network.ContentType;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.meituan.android.risk.mtretrofit.bean.UserInfo2;
import com.meituan.android.risk.mtretrofit.bean.YodaInfo;
import com.meituan.android.risk.mtretrofit.logging.RiskLogger;
import com.meituan.android.risk.mtretrofit.monitor.SampledReporter;
import com.meituan.android.risk.mtretrofit.security.IdentityUtils;
import com.meituan.android.risk.mtretrofit.security.RequestSignatureHelper;
import com.meituan.android.risk.mtretrofit.security.SecurityParamHelper;
import com.meituan.android.yoda.YodaConfirm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @Description: 拦截处理yoda
 */
public final class RiskOkHttpInterceptor implements Interceptor {

    /**
     * Passed unchecked to the validation, identity and parameter helpers; the only null check on
     * it in this class guards the interceptConfirm call.
     */
    public Context context;

    /**
     * 作为okhttp的拦截器初始化
     */
    public RiskOkHttpInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {

        boolean debug = true;
        RiskLogger.log("Ok3CandyInterceptor", "start", debug);
        // The interception event is reported only when SampledReporter.shouldSample(100) passes,
        // so not every request is counted.
        if (SampledReporter.shouldSample(100)) {
            SampledReporter.reportSampled("risk_intercept", 902, 0, 1);
        }
        //处理请求
        //必须先获得原始的request
        final Request originRequest = chain.request();
        // processRequest returns null only when the chain or its request is null; otherwise it
        // returns the untouched original request or a rebuilt one.
        Request newRequest = processRequest(chain);

        RiskLogger.log("Ok3CandyInterceptor", "end", debug);
        Response response = null;
        // A null replacement sends the original request and returns its response with no status
        // reporting and no challenge handling.
        if (newRequest == null) {
            response = chain.proceed(originRequest);
        } else {
            response = chain.proceed(newRequest);
            String requestUrl = "";
            if (newRequest != null && newRequest.url() != null) {
                requestUrl = newRequest.url().toString();
            }
            // Status-code tagging runs before the header check, so responses without headers are
            // still tagged.
            reportHttpError(response, requestUrl);
            //没有响应头直接返回
            if (response == null || response.headers() == null || response.headers().size() == 0) {
                requestUrl = "";
                if (newRequest != null && newRequest.url() != null) {
                    requestUrl = newRequest.url().toString();
                }
                SampledReporter.reportSampledWithUrl("risk_response_bad", 902, 0, requestUrl, 100);
                return response;
            }
            //判断是否需要开启yoda通用验证
            if (isYodaCheckResponse(response)) {
                ResponseBody body = response.body();
                if (body == null) {
                    SampledReporter.reportSampled("risk_parse_mtsi_fail", 902, 0, 100);
                    return response;
                }
                InputStream inputStream = body.byteStream();
                if (inputStream == null) {
                    SampledReporter.reportSampled("risk_parse_mtsi_fail", 902, 0, 100);
                    return response;
                }
                // The whole body is read into memory and the original stream is then exhausted, so
                // the later returns must hand back a body rebuilt from these bytes.
                ByteArrayOutputStream baos = readStream(inputStream);
                // On a read error readStream has already logged it, and the partly consumed
                // response is returned as is.
                if (baos == null) {
                    return response;
                }
                //获取接口响应
                String resultStr = "";
                try {
                    // If decoding fails, resultStr stays empty and is still passed to the parser.
                    resultStr = new String(baos.toByteArray(), Charset.forName("UTF-8"));
                } catch (Exception e) {
                    RiskLogger.log("MtRetrofitInterceptor", "intercept exception = " + e.getMessage(), debug);
                }
                //解析
                YodaInfo yodaRespInfo = YodaInfo.parseMtsiInfo(resultStr);
                if (yodaRespInfo != null) {
                    // Records the HTTP status on the parsed info; on this path it is always 418.
                    yodaRespInfo.httpCode = response.code();
                }
                // When the payload does not ask for verification, the caller still receives the
                // buffered bytes in a fresh body.
                if (yodaRespInfo == null || !yodaRespInfo.isShouldOpenYoda()) {
                    SampledReporter.reportSampled("risk_parse_mtsi_fail", 902, 0, 100);
                    return rebuildResponse(response, baos.toByteArray());
                }
                //开启yoda通用验证
                if (context != null) {
                    // The challenge starts with a null listener, so nothing here retries the
                    // request; the caller gets the 418 response with its body restored.
                    YodaConfirm.interceptConfirm(context, yodaRespInfo.requestCode, null);
                }
                return rebuildResponse(response, baos.toByteArray());
            }

            ResponseBody responseBody = response.body();
            String url = "";
            if (newRequest != null && newRequest.url() != null) {
                url = newRequest.url().toString();
            }
            //如果响应不是yoda,则判断内容为空，上报
            if ((responseBody == null || responseBody.byteStream() == null) && response.code() >= 400) {
                SampledReporter.reportSampledWithUrl("risk_response_bad", 902, 0, url, 100);
            }
        }
        return response;
    }

    /**
     * Maps status codes to report tags: 302 to 1302, 414 to 1414, 418 to 1418 and 431 to 1431. A
     * 403 becomes 1403 when an x-ufe-forbidden header is present, 14030 when only x-forbid-reason
     * is present, and 14031 otherwise. Any other status leaves the tag at 0, and nothing is
     * reported.
     */
    private void reportHttpError(Response newResponse, String url) {
        if (newResponse == null) {
            return;
        }
        int httpStatus = newResponse.code();
        int tag = 0;
        switch (httpStatus) {
            case 302: {
                tag = 1302;
                break;
            }
            case 403: {
                tag = 14031;
                // For example, a 403 that has both x-ufe-forbidden and x-forbid-reason gets 1403,
                // because the x-ufe-forbidden check runs first.
                if (newResponse.headers() != null) {
                    if (newResponse.headers().values("x-ufe-forbidden").size() > 0
                            || newResponse.headers().values("X-UFE-Forbidden").size() > 0) {
                        tag = 1403;
                        break;
                    } else if (newResponse.headers().values("x-forbid-reason").size() > 0
                            || newResponse.headers().values("X-Forbid-Reason").size() > 0) {
                        tag = 14030;
                        break;
                    }
                }
                break;
            }
            case 414: {
                tag = 1414;
                break;
            }
            case 418: {
                tag = 1418;
                break;
            }
            case 431: {
                tag = 1431;
                break;
            }
            default: {
                break;
            }
        }
        if (tag != 0) {
            //上报异常状态码
            SampledReporter.reportSampledWithUrl("risk_http_error_code", tag, 0, url, 100);
        }
    }

    /**
     * 处理请求
     */
    private Request processRequest(Chain chain) {
        // The start time is taken before any work, so the signing cost reported at the end covers
        // validation, URL parsing and signing.
        long timeNow = System.currentTimeMillis();
        if (chain == null || chain.request() == null) {
            return null;
        }

        //获取请求
        Request originRequest = chain.request();
        boolean debug = true;
        RiskLogger.log("Ok3CandyInterceptor", "origin url = " + originRequest.url(), debug);
        boolean addSecurityParams = false;
        Request.Builder builder = null;
        //获取原始host
        String originHost = originRequest.header("MKOriginHost");
        if (TextUtils.isEmpty(originHost)) {
            originHost = originRequest.header("mkoriginhost");
        }
        //链接校验
        if (!SecurityParamHelper.validateWithSdk(context, originRequest.url().toString(), originHost)) {
            return originRequest;
        }

        //已经带有安全参数的请求不重复添加
        Uri originUri = Uri.parse(originRequest.url().toString());

        if (originUri == null) {
            return originRequest;
        }
        //请求url中的参数名
        Set<String> clientKeyNames = originUri.getQueryParameterNames();
        // Such a request is not signed again, but it still goes through the yodaReady header step
        // below.
        if (clientKeyNames != null && clientKeyNames.contains("csecversion")) {
            //已带有安全参数，上报重复并沿用原请求
            SampledReporter.reportSampled("risk_intercept_h5_dup", 902, 0, 100);
            addSecurityParams = false;
            builder = originRequest.newBuilder();
        } else {
            //添加安全参数与签名
            if (SampledReporter.shouldSample(100)) {
                SampledReporter.reportSampled("risk_intercept_sig", 902, 0, 1);
            }
            addSecurityParams = true;
            builder = signRequest(originRequest);
        }

        //构建失败，直接返回
        if (builder == null) {
            return originRequest;
        }

        //url未携带yodaReady且yoda已就绪时，通过header告知服务端
        if (clientKeyNames == null || !clientKeyNames.contains("yodaReady")) {
            if (YodaConfirm.isInterceptReady()) {
                // Each header is removed before it is added, so the request ends up with one value
                // even if the caller already set one.
                builder.removeHeader("yodaReady");
                builder.addHeader("yodaReady", "native");
                builder.removeHeader("yodaVersion");
                builder.addHeader("yodaVersion", YodaConfirm.getVersion());
            }
        }
        //仅对新签名的请求上报签名耗时
        if (addSecurityParams && SampledReporter.shouldSample(100)) {
            // For example, a start at 1000 ms and an end at 1012 ms report 12 as the time
            // consumed.
            SampledReporter.reportSampled("risk_sig_consume", 902, System.currentTimeMillis() - timeNow, 1);
        }
        return builder.build();
    }

    /**
     * Builds the signed request in three steps. First, the URL gets security parameters derived
     * from the regular and epassport user info. Next, the original headers are copied into a map,
     * which feeds buildSecurityHeaders, and each result replaces any header with the same name.
     * Last, a signature is computed and added as headers. Returns null only when the builder
     * rejects the new URL.
     */
    private Request.Builder signRequest(Request originRequest) {
        UserInfo2 userInfo = IdentityUtils.getUser(context, 902);
        UserInfo2 epassportUserInfo = IdentityUtils.getEpassportUser(context, 902);
        //构建新的url
        String newUrl = SecurityParamHelper.appendSecurityParams(context, originRequest.url().toString(), userInfo, epassportUserInfo);
        //构建新的请求
        Request.Builder builder = null;
        try {
            // Request.Builder.url throws for a malformed URL; the exception is swallowed and the
            // method returns null, so processRequest forwards the original request.
            builder = originRequest.newBuilder().url(newUrl);
        } catch (Exception ignored) {
        }
        if (builder == null) {
            return null;
        }
        //添加安全header
        Map<String, String> headerMap = new HashMap<>();
        // The map holds one value per exact header name, so a repeated header keeps only its last
        // value.
        copyHeaders(headerMap, originRequest);
        Map<String, String> securityParams = SecurityParamHelper.buildSecurityHeaders(context, headerMap, userInfo, epassportUserInfo, 902);
        if (securityParams != null && securityParams.size() > 0) {
            for (Map.Entry<String, String> entry : securityParams.entrySet()) {
                builder.removeHeader(entry.getKey());
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        //计算签名header
        Map<String, String> signatureHeader = RequestSignatureHelper.buildSignatureForOkHttp(builder.build());
        if (signatureHeader != null && signatureHeader.size() > 0) {
            //签名为空时上报
            if (TextUtils.isEmpty(signatureHeader.get("mtgsig"))) {
                SampledReporter.reportSampled("risk_sig_fail", 902, 0, 100);
            }
            for (Map.Entry<String, String> entry : signatureHeader.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                builder.removeHeader(key);
                builder.addHeader(key, value);
            }
        } else {
            // A null or empty signature map leaves the request unsigned but still returned; the
            // only effect is a failure report.
            SampledReporter.reportSampled("risk_sig_fail", 902, 0, 100);
        }
        boolean debug = true;
        RiskLogger.log("common param", "url = " + newUrl, debug);
        RiskLogger.log("common param", "header = " +
                SecurityParamHelper.mergeAndFormatMap(securityParams, signatureHeader), debug);
        return builder;
    }

    /**
     * Copies header names and values by index into the given map; a null request or null headers
     * leave the map untouched.
     */
    private void copyHeaders(Map<String, String> headerMap, Request originRequest) {
        if (originRequest == null || originRequest.headers() == null) {
            return;
        }
        int count = originRequest.headers().size();
        for (int i = 0; i < count; i++) {
            headerMap.put(originRequest.headers().name(i), originRequest.headers().value(i));
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1. Any Throwable is logged and
     * turns the result into null, and the bytes read so far are dropped.
     */
    private ByteArrayOutputStream readStream(InputStream inputStream) {
        ByteArrayOutputStream baos;
        try {
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) >= 0) {
                baos.write(buffer, 0, len);
            }
            baos.flush();
        } catch (Throwable throwable) {
            MTGuardLog.setErrorLogan(throwable);
            return null;
        }
        return baos;
    }

    /**
     * Wraps the bytes in a new body with the original content type, so downstream code can read it
     * again; a null array becomes a one-byte body.
     */
    private Response rebuildResponse(Response response, byte[] bytes) {
        return response.newBuilder()
                .body(ResponseBody.create(response.body().contentType(), bytes == null ? new byte[1] : bytes))
                .build();
    }

    /**
     * 判断是否为需要yoda验证的418响应
     */
    private boolean isYodaCheckResponse(Response response) {
        // Requires status 418 and at least one sec-yoda-check header. The response is rejected by
        // any sec-yoda-check value other than true (case ignored), or by a header named exactly
        // Content-Type that lacks the JSON type from DFPConfigs. For example, a 418 with
        // sec-yoda-check set to TRUE and no Content-Type header returns true; the same response
        // with false returns false.
        if (response == null || response.code() != 418) {
            return false;
        }
        boolean hasYodaHeader = false;
        for (int i = 0; i < response.headers().size(); i++) {
            if (TextUtils.isEmpty(response.headers().name(i))) {
                continue;
            }
            if (response.headers().name(i).equalsIgnoreCase("sec-yoda-check")) {
                if (!"true".equalsIgnoreCase(response.headers().value(i))) {
                    return false;
                }
                hasYodaHeader = true;
            }
            //有值存在
            if (response.headers().value(i) != null) {
                if ("Content-Type".equals(response.headers().name(i)) && !response.headers().value(i).contains(DFPConfigs.getContentType(ContentType.application_json))) {
                    //类型不对
                    return false;
                }
            }
        }
        return hasYodaHeader;
    }
}
