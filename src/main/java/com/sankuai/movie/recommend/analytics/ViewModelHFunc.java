/*
 * Hands an AnalyseEventBuilder to MovieAnalytics.applyPanelClickEvent and returns its result as an
 * RxJava Func1; the input is cast, so any other type throws ClassCastException.
 */
package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance that builds the panelClick event.
 */
public final class ViewModelHFunc implements Func1 {
    public static final ViewModelHFunc INSTANCE = new ViewModelHFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.applyPanelClickEvent((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
