/*
 * Rejects a request with a local 429 when its host-plus-path key has a recorded time under one
 * minute old. Otherwise it forwards the request to the next interceptor or, when there is none, to
 * the network chain. Every response that comes back is passed to LimitReporter together with the
 * shared map of request times. This class only reads requestTimes; the map itself is handed to the
 * reporter with each response.
 */
package com.sankuai.netlimiter.interceptor2;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.netlimiter.core.TimeConstants;
import com.sankuai.netlimiter.report.LimitReporter;
import com.sankuai.netlimiter.util.RateLimitResponses;
import com.sankuai.netlimiter.util.RequestKeys;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Func1;

/**
 * Description 间隔时间内有重复请求时的拦截
 */

public final class ThrottleInterceptor extends LinkedInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps a key from RequestKeys.buildKey to a millisecond time, compared against
     * System.currentTimeMillis.
     */
    public Map<String, Long> requestTimes;

    public ThrottleInterceptor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2525123)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2525123);
            return;
        }
        requestTimes = new ConcurrentHashMap<>();
    }

    @Override
    public final Observable<Response> intercept(RxInterceptor.Chain chain, Request request) throws IOException {
        // When PatchProxy reports a replacement for this method, that replacement's result is
        // returned and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{chain, request}, this, changeQuickRedirect, 5950488)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{chain, request}, this, changeQuickRedirect, 5950488);
        }
        String key = RequestKeys.buildKey(request);
        Long last = requestTimes.get(key);
        // A missing entry, or a gap of at least oneMinuteMillis, lets the request through. For
        // example, with a last time of 10,000 ms and a current time of 40,000 ms, the gap is
        // 30,000 ms; if that is under oneMinuteMillis, the request is rejected.
        boolean report = last == null || System.currentTimeMillis() - last >= TimeConstants.oneMinuteMillis;
        if (!report) {
            // Rejected requests are counted with the reporter and never reach the network.
            LimitReporter.reportLimitCount(getName(), key);
            return RateLimitResponses.createTooManyObservable(request);
        }
        // next is the node set through handle; without one, the request goes straight to the
        // chain.
        Observable<Response> observable = next == null ? chain.proceed(request) : ((LinkedInterceptor) next).intercept(chain, request);
        return observable.map(new Func1<Response, Response>() {
            @Override
            public final Response call(Response response) {
                // map runs only for emitted responses, so errors from downstream pass through
                // unrecorded.
                record(response);
                return response;
            }

            private void record(Response response) {
                LimitReporter.recordResponse(key, response.statusCode(), getName(), getRequestTimes(ThrottleInterceptor.this));
            }
        });
    }

    /**
     * Static accessor used by the anonymous Func1 to hand the map to the reporter.
     */
    public static Map getRequestTimes(ThrottleInterceptor interceptor) {
        return interceptor.requestTimes;
    }
}
