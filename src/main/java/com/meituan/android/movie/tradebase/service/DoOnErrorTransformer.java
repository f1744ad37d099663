/*
 * Transformer built by withErrorHandler; it passes each upstream Observable, with the bound params
 * and value, to attachErrorHandler, which adds a doOnError step.
 */
package com.meituan.android.movie.tradebase.service;

import rx.Observable;

public final class DoOnErrorTransformer implements Observable.Transformer {
    public final Object params;
    public final Object value;

    public DoOnErrorTransformer(Object params, Object value) {
        this.params = params;
        this.value = value;
    }

    @Override
    public final Object call(Object obj) {
        return BaseMovieService2.attachErrorHandler(this.params, this.value, (Observable) obj);
    }
}
