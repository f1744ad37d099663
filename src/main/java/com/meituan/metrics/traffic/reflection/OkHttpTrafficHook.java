/*
 * Installs a network interceptor on an OkHttp 2 client that turns each request into a traffic call
 * tagged with the okhttp2 source. The call holds the method, the headers and the declared body
 * size, then the response status and headers. The response body is swapped for one read through
 * the call's wrapped stream, so body bytes are counted as the caller consumes them. A failed
 * proceed is reported to the call and rethrown.
 */
package com.meituan.metrics.traffic.reflection;

import com.meituan.metrics.traffic.TrafficCall;
import com.meituan.metrics.traffic.TrafficHub;
import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.traffic.TrafficRecorder;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import okio.Okio;

/**
 * Puts the traffic recorder on an OkHttp 2 client that its owner made itself: each network request
 * of the client becomes a traffic call, its body bytes counted as the caller reads them. A client
 * that already records is left as it is.
 */
public final class OkHttpTrafficHook {

    private OkHttpTrafficHook() {
    }

    public static void install(OkHttpClient client) {
        if (client == null) {
            return;
        }
        // The scan keeps repeated install calls on one client from adding a second recorder that
        // would count each request twice.
        for (Interceptor interceptor : client.networkInterceptors()) {
            if (interceptor instanceof RecordInterceptor) {
                return;
            }
        }
        client.networkInterceptors().add(new RecordInterceptor());
    }

    static final class RecordInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            TrafficCall call = TrafficRecorder.newCall(request.urlString(), TrafficHub.getInstance());
            call.setRequest(request.method(), request.headers().toMultimap());
            TrafficRecord.RecordInfo info = new TrafficRecord.RecordInfo();
            info.source = "okhttp2";
            call.setRecordInfo(info);
            // An unknown body length is passed on as OkHttp reports it, -1; a request with no body
            // counts as 0.
            call.setRequestBodySize(request.body() != null ? request.body().contentLength() : 0L);
            Response response;
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                // Reports the failure to the call and rethrows it unchanged, so the caller still
                // sees the original exception.
                call.onError(e);
                throw e;
            }
            call.setResponse(response.code(), response.message(), response.headers().toMultimap());
            ResponseBody body = response.body();
            if (body == null) {
                return response;
            }
            // The original content type and length are kept; only the byte source changes, so the
            // caller's reads pass through the counter.
            return response.newBuilder()
                    .body(ResponseBody.create(body.contentType(), body.contentLength(),
                            Okio.buffer(Okio.source(call.wrapInputStream(body.byteStream())))))
                    .build();
        }
    }
}
