/*
 * Hands an AnalyseEventBuilder to MovieAnalytics.applyTagClickEvent and returns its result as an
 * RxJava Func1; the input is cast, so any other type throws ClassCastException.
 */
package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance that builds the tagClick event.
 */
public final class ViewModelDFunc implements Func1 {
    public static final ViewModelDFunc INSTANCE = new ViewModelDFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.applyTagClickEvent((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
