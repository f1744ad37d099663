/*
 * Walks a list of interceptors recursively. Each proceed call builds the chain for the next index
 * and hands it to the current interceptor. Once the index passes the end of the list, the final
 * function produces the response.
 */
package com.dianping.nvnetwork;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/** Hands a request to the interceptor at index, or to the last step once all have run. */
final class InterceptorChain implements RxInterceptor.Chain {
    private final List<RxInterceptor> interceptors;
    private final int index;
    private final Request request;
    private final Func1<Request, Observable<Response>> last;

    InterceptorChain(List<RxInterceptor> interceptors, int index, Request request, Func1<Request, Observable<Response>> last) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.last = last;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public Observable<Response> proceed(Request next) {
        // An empty list goes straight to the final step; with two interceptors, indexes 0 and 1
        // run, and index 2 calls last.
        if (index >= interceptors.size()) {
            return last.call(next);
        }
        return interceptors.get(index).intercept(new InterceptorChain(interceptors, index + 1, next, last));
    }
}
