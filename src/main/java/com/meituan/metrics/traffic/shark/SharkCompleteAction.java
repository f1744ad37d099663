/*
 * Rx completion callback that keeps the chain, record info and traffic call of one request, and on
 * completion passes all three to the static SharkRxInterceptor.onResponseCompleted.
 */
package com.meituan.metrics.traffic.shark;

import com.meituan.metrics.traffic.TrafficCall;
import com.meituan.metrics.traffic.TrafficRecord;

import rx.functions.Action0;

/*
 * 请求完成时转交给 SharkRxInterceptor 处理
 */

public final class SharkCompleteAction implements Action0 {
    public final SharkRxInterceptor.Chain chain;
    public final TrafficRecord.RecordInfo recordInfo;
    public final TrafficCall traffic;

    public SharkCompleteAction(final SharkRxInterceptor.Chain chain, final TrafficRecord.RecordInfo recordInfo, final TrafficCall traffic) {
        this.chain = chain;
        this.recordInfo = recordInfo;
        this.traffic = traffic;
    }

    @Override
    public final void call() {
        // The fields are final, so completion always reports the values given to the constructor.
        SharkRxInterceptor.onResponseCompleted(chain, recordInfo, traffic);
    }
}
