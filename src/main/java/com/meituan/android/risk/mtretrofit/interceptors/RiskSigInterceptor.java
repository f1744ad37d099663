/*
 * Adds risk-control signature headers to each Retrofit request before passing it down the chain.
 * intercept calls makeRiskRequestSignature, which copies the request through a new builder and
 * adds each entry of the RequestSignatureHelper map as a header. takeHeaderString formats the
 * headers for the start and end logs. A missing mtgsig or an empty map is reported as
 * risk_sig_fail, but the request still proceeds.
 */
package com.meituan.android.risk.mtretrofit.interceptors;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.risk.mtretrofit.logging.RiskLogger;
import com.meituan.android.risk.mtretrofit.monitor.SampledReporter;
import com.meituan.android.risk.mtretrofit.security.RequestSignatureHelper;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 给应用的网络请求加风控签名
 */
public class RiskSigInterceptor implements Interceptor {
    public Context mContext;

    public RiskSigInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public RawResponse intercept(Interceptor.Chain chain) throws IOException {
        // With no chain or request, nothing is proceeded and null is returned in place of a
        // response.
        if (chain != null && chain.request() != null) {
            Request newRequest = makeRiskRequestSignature(chain);
            RiskLogger.log("RiskSigInterceptor", "end, risk header = " +
                    takeHeaderString(newRequest), true);
            return chain.proceed(newRequest);
        } else {
            return null;
        }
    }

    /**
     * 请求加签
     *
     * @return 新的加签的请求
     */
    private Request makeRiskRequestSignature(Interceptor.Chain chain) {
        // This repeats the check in intercept, so null comes back only when this method is reached
        // without a request.
        if (chain == null || chain.request() == null)
            return null;
        Request request = chain.request();
        RiskLogger.log("RiskSigInterceptor", "start, url = " +
                request.url(), true);
        RiskLogger.log("RiskSigInterceptor", "origin header = " +
                takeHeaderString(request), true);
        Request.Builder newBuilder = null;
        try {
            newBuilder = request.newBuilder();
        } catch (Exception e) {
        }
        // If newBuilder() throws, the unsigned request is returned and still proceeds.
        if (newBuilder == null) {
            return request;
        }

        // The signature is computed from the original request, not from the builder.
        Map<String, String> sigHeader = RequestSignatureHelper.buildSignatureForRetrofit2(request);
        if (sigHeader != null && sigHeader.size() > 0) {
            if (TextUtils.isEmpty(sigHeader.get("mtgsig"))) {
                SampledReporter.reportSampled("risk_sig_fail", 901, 0L, 100);
            }
            for (Map.Entry<String, String> entry : sigHeader.entrySet()) {
                newBuilder.addHeader(entry.getKey(), entry.getValue());
            }

        } else {
            SampledReporter.reportSampled("risk_sig_fail", 901, 0L, 100);
        }
        return newBuilder.build();
    }

    /**
     * header转成字符串
     */
    private String takeHeaderString(Request request) {
        // Each header with a non-empty name becomes one "name:value," line, so headers A=1 and B=2
        // give "A:1,\nB:2,\n". Null headers are skipped, and an absent or empty list gives "".
        if (request == null || request.headers() == null)
            return "";
        List<Header> headers = request.headers();
        if (headers.isEmpty())
            return "";
        StringBuilder sb = new StringBuilder();
        for (Header h : headers) {
            if (h != null && !TextUtils.isEmpty(h.getName())) {
                sb.append(h.getName()).append(":").append(h.getValue()).append(",\n");
            }
        }
        return sb.toString();
    }
}
