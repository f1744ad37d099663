/*
 * OkHttp interceptor that hands the chain to Ok3CandyInterceptor only when privacy control is
 * enabled and the request already carries an mtgsig header; otherwise the request proceeds
 * unchanged. Each of the three paths records its own mark with the start time.
 */
package com.meituan.metrics.traffic.okhttp3;

import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.Ok3CandyInterceptor;
import com.meituan.metrics.traffic.report.TrafficReporter;
import com.meituan.privacy.PrivacyUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttp3CandyInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        long st = System.currentTimeMillis();
        Request request = chain.request();

        if (!PrivacyUtil.isEnabled()) {
            TrafficReporter.mark(true, "cd-a", st);
            return chain.proceed(request);
        }

        // 请求已带 mtgsig 签名头时交给 Ok3CandyInterceptor 处理
        if (request.header("mtgsig") != null) {
            TrafficReporter.mark(true, "cd-b", st);
            // A new delegate is built for every call.
            return new Ok3CandyInterceptor().intercept(chain);
        } else {
            TrafficReporter.mark(true, "cd-c", st);
            return chain.proceed(request);
        }
    }
}
