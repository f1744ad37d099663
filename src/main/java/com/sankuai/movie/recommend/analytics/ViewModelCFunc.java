/*
 * Hands an AnalyseEventBuilder to MovieAnalytics.applyListClickEvent and returns its result as an
 * RxJava Func1; the input is cast, so any other type throws ClassCastException.
 */
package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance that builds the listClick event.
 */
public final class ViewModelCFunc implements Func1 {
    public static final ViewModelCFunc INSTANCE = new ViewModelCFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.applyListClickEvent((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
