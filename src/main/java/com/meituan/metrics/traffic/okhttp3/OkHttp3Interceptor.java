/*
 * Records OkHttp3 traffic and installs related interceptors on a client builder. Per request, a
 * TrafficCall gets the method, headers and body size before proceeding, then the status and
 * headers, and the response body is rebuilt to read through the call's stream.
 */
package com.meituan.metrics.traffic.okhttp3;

import com.meituan.metrics.traffic.TrafficCall;
import com.meituan.metrics.traffic.TrafficHub;
import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.traffic.TrafficRecorder;
import com.meituan.metrics.traffic.hook.TrafficHook;
import com.meituan.metrics.traffic.report.TrafficReporter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Okio;

/**
 * 接收 OkHttpClient.Builder 并注册 OkHttp3 相关拦截器。
 */
public class OkHttp3Interceptor implements TrafficHook, Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        long start = System.currentTimeMillis();
        Request request = chain.request();

        TrafficCall call = TrafficRecorder.newCall(request.url().toString(), TrafficHub.getInstance());
        call.setRequest(request.method(), toMultimap(request.headers()));
        TrafficRecord.RecordInfo info = new TrafficRecord.RecordInfo();
        info.source = "okhttp3";
        call.setRecordInfo(info);
        // A missing body counts as 0; a body of unknown length reports OkHttp's -1.
        call.setRequestBodySize(request.body() != null ? request.body().contentLength() : 0L);
        TrafficReporter.mark(true, "oi", start);
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            call.onError(e);
            // Rethrown after recording so the caller still sees the failure.
            throw e;
        }

        // Reset so the second mark times only response handling.
        start = System.currentTimeMillis();
        ResponseBody responseBody = response.body();

        call.setResponse(response.code(), response.message(), toMultimap(response.headers()));

        TrafficReporter.mark(false, "oi", start);
        // The new body keeps the original content type and length.
        return response.newBuilder()
                .body(ResponseBody.create(responseBody.contentType(), responseBody.contentLength(), Okio.buffer(Okio.source(call.wrapInputStream(responseBody.byteStream())))))
                .build();
    }

    private Map<String, List<String>> toMultimap(Headers headers) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (headers == null) {
            return map;
        }
        // LinkedHashMap keeps header order, and repeated headers keep all values under one name.
        for (String name : headers.names()) {
            map.put(name, headers.values(name));

        }
        return map;
    }

    @Override
    public void onWrapper(Object builderObject) {
        // Anything other than an OkHttpClient.Builder is ignored.
        if (!(builderObject instanceof OkHttpClient.Builder)) {
            return;
        }
        OkHttpClient.Builder builder = (OkHttpClient.Builder) builderObject;
        // Registered as a network interceptor; the three interceptors below register themselves on
        // the same builder.
        builder.addNetworkInterceptor(this);
        OkHttp3RequestInterceptor addReqInterceptor = new OkHttp3RequestInterceptor();
        addReqInterceptor.onWrapper(builder);
        OkHttp3PrivacyInterceptor privacyInterceptor = new OkHttp3PrivacyInterceptor();
        privacyInterceptor.onWrapper(builder);
        new LaunchDefenderInterceptor().onWrapper(builder);
    }
}
