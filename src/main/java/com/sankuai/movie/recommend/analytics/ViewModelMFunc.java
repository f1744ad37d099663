/*
 * Hands an AnalyseEventBuilder to MovieAnalytics.applyGridViewEvent and returns its result as an
 * RxJava Func1; the input is cast, so any other type throws ClassCastException.
 */
package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance that builds the gridView event.
 */
public final class ViewModelMFunc implements Func1 {
    public static final ViewModelMFunc INSTANCE = new ViewModelMFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.applyGridViewEvent((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
