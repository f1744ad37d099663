/*
 * Rx map function that keeps the interceptor, chain, request, record info and traffic call of one
 * request. It hands each emitted response to SharkRxInterceptor.countResponse and emits whatever
 * that method returns in its place.
 */
package com.meituan.metrics.traffic.shark;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.meituan.metrics.traffic.TrafficCall;
import com.meituan.metrics.traffic.TrafficRecord;

import rx.functions.Func1;

/*
 * 将响应转交给 SharkRxInterceptor 处理
 */

public final class SharkResponseFunc implements Func1 {
    public final SharkRxInterceptor interceptor;
    public final SharkRxInterceptor.Chain chain;
    public final Request request;
    public final TrafficRecord.RecordInfo recordInfo;
    public final TrafficCall traffic;

    public SharkResponseFunc(final SharkRxInterceptor interceptor, final SharkRxInterceptor.Chain chain, final Request request, final TrafficRecord.RecordInfo recordInfo, final TrafficCall traffic) {
        this.interceptor = interceptor;
        this.chain = chain;
        this.request = request;
        this.recordInfo = recordInfo;
        this.traffic = traffic;
    }

    @Override
    public final Object call(Object response) {
        // The untyped Func1 argument is cast to Response, so this function works only on a stream
        // of Response items; any other item throws ClassCastException.
        return SharkRxInterceptor.countResponse(interceptor, chain, request, recordInfo, traffic, (Response)response);
    }
}
