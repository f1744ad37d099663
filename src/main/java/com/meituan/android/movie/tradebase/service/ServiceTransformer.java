/*
 * Observable transformer that hands each upstream Observable, with the request object captured at
 * construction, to MovieService.withErrorLog and returns the Observable it builds.
 */
package com.meituan.android.movie.tradebase.service;

import rx.Observable;

public final class ServiceTransformer implements Observable.Transformer {
    public final Object request;

    public ServiceTransformer(Object obj) {
        this.request = obj;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return MovieService.withErrorLog(this.request, (Observable) obj);
    }
}
