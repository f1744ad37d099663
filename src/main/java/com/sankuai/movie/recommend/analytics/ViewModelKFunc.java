/*
 * Hands an AnalyseEventBuilder to MovieAnalytics.applyVideoClickEvent and returns its result as an
 * RxJava Func1; the input is cast, so any other type throws ClassCastException.
 */
package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance that builds the videoClick event.
 */
public final class ViewModelKFunc implements Func1 {
    public static final ViewModelKFunc INSTANCE = new ViewModelKFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.applyVideoClickEvent((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
