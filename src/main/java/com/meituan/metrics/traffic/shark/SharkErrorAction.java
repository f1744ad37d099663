/*
 * Rx error callback that keeps the interceptor, request, record info and traffic call of one
 * request, and forwards each error to SharkRxInterceptor.onRequestError along with them.
 */
package com.meituan.metrics.traffic.shark;

import com.dianping.nvnetwork.Request;
import com.meituan.metrics.traffic.TrafficCall;
import com.meituan.metrics.traffic.TrafficRecord;

import rx.functions.Action1;

/*
 * 将请求异常转交给 SharkRxInterceptor 处理
 */

public final class SharkErrorAction implements Action1 {
    public final SharkRxInterceptor interceptor;
    public final Request request;
    public final TrafficRecord.RecordInfo recordInfo;
    public final TrafficCall traffic;

    public SharkErrorAction(final SharkRxInterceptor interceptor, final Request request, final TrafficRecord.RecordInfo recordInfo, final TrafficCall traffic) {
        this.interceptor = interceptor;
        this.request = request;
        this.recordInfo = recordInfo;
        this.traffic = traffic;
    }

    @Override
    public final void call(Object throwable) {
        // The untyped Action1 argument is cast to Throwable, which matches what Rx passes to an
        // error callback.
        SharkRxInterceptor.onRequestError(interceptor, request, recordInfo, traffic, (Throwable)throwable);
    }
}
