package com.meituan.metrics.traffic.shark;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.metrics.traffic.TrafficCall;
import com.meituan.metrics.traffic.TrafficHub;
import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.traffic.TrafficRecorder;
import com.meituan.metrics.traffic.hook.TrafficHook;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Counts the traffic of each request that goes through the Shark (NV network) tunnel, as
 * OkHttp3Interceptor does for OkHttp: the request line and headers when it starts, the status,
 * headers and body of its response; the record goes to the hub when the response is counted, the
 * request fails or the response stream completes.
 */
public final class SharkRxInterceptor implements RxInterceptor, TrafficHook {

    @Override
    @SuppressWarnings("unchecked")
    public Observable<Response> intercept(RxInterceptor.Chain chain) {
        Request request = chain.getRequest();
        TrafficCall traffic = TrafficRecorder.newCall(request.url(), TrafficHub.getInstance());
        TrafficRecord.RecordInfo recordInfo = new TrafficRecord.RecordInfo();
        recordInfo.source = "shark";
        recordInfo.channel = "shark";
        traffic.setRecordInfo(recordInfo);
        traffic.setRequest(request.method(), toMultimap(request.headers()));
        return (Observable<Response>) chain.proceed(request)
                .map(new SharkResponseFunc(this, chain, request, recordInfo, traffic))
                .doOnError(new SharkErrorAction(this, request, recordInfo, traffic))
                .doOnCompleted(new SharkCompleteAction(chain, recordInfo, traffic));
    }

    /** A response: its status, headers and body are counted and the record goes to the hub. */
    static Response countResponse(SharkRxInterceptor interceptor, RxInterceptor.Chain chain,
            Request request, TrafficRecord.RecordInfo recordInfo, TrafficCall traffic, Response response) {
        if (response == null) {
            return null;
        }
        traffic.setResponse(response.statusCode(), null, toMultimap(response.headers()));
        byte[] body = response.result();
        try (InputStream in = traffic.wrapInputStream(new ByteArrayInputStream(body == null ? new byte[0] : body))) {
            byte[] buffer = new byte[8192];
            while (in.read(buffer, 0, buffer.length) > 0) {
                // counted by the wrapped stream
            }
        } catch (IOException ignored) {
            // a byte array stream does not fail
        }
        return response;
    }

    /** The request failed: what was counted goes to the hub. */
    static void onRequestError(SharkRxInterceptor interceptor, Request request,
            TrafficRecord.RecordInfo recordInfo, TrafficCall traffic, Throwable throwable) {
        traffic.onError(throwable instanceof IOException ? (IOException) throwable : new IOException(throwable));
    }

    /** The response stream completed: a record not yet sent goes to the hub. */
    static void onResponseCompleted(RxInterceptor.Chain chain, TrafficRecord.RecordInfo recordInfo,
            TrafficCall traffic) {
        traffic.onDisconnect();
    }

    private static Map<String, List<String>> toMultimap(Map<String, String> headers) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (headers == null) {
            return map;
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            map.put(header.getKey(), Collections.singletonList(header.getValue()));
        }
        return map;
    }

    @Override
    public void onWrapper(Object clientHook) {
        // Only NV network service builders get this interceptor; any other client hook is ignored.
        if (clientHook instanceof NVDefaultNetworkService.Builder) {
            ((NVDefaultNetworkService.Builder) clientHook).addRxInterceptor(this);
        }
    }
}
