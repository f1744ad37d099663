/*
 * Hands an AnalyseEventBuilder to MovieAnalytics.applySearchClickEvent and returns its result as
 * an RxJava Func1; the input is cast, so any other type throws ClassCastException.
 */
package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance that builds the searchClick event.
 */
public final class ViewModelEFunc implements Func1 {
    public static final ViewModelEFunc INSTANCE = new ViewModelEFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.applySearchClickEvent((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
