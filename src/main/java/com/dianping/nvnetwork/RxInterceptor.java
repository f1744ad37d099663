package com.dianping.nvnetwork;

import rx.Observable;

/**
 * Interceptor for nvnetwork requests, built on RxJava Observables.
 */
public interface RxInterceptor {
    /**
     * Invoked when a request passes through the interceptor chain.
     *
     * @param chain gives the current request and passes a request on to the rest of the chain
     */
    Observable<Response> intercept(Chain chain);

    /**
     * Handle an interceptor uses to read the current request and forward a possibly rewritten one.
     */
    interface Chain {

        Request getRequest();

        Observable<Response> proceed(Request request);
    }
}
