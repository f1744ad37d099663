/*
 * Hands an AnalyseEventBuilder to MovieAnalytics.applySearchViewEvent and returns its result as an
 * RxJava Func1; the input is cast, so any other type throws ClassCastException.
 */
package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance that builds the searchView event.
 */
public final class ViewModelBFunc implements Func1 {
    public static final ViewModelBFunc INSTANCE = new ViewModelBFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.applySearchViewEvent((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
