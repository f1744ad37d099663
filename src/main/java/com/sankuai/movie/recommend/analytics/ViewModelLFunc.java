/*
 * Hands an AnalyseEventBuilder to MovieAnalytics.applyPanelViewEvent and returns its result as an
 * RxJava Func1; the input is cast, so any other type throws ClassCastException.
 */
package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance that builds the panelView event.
 */
public final class ViewModelLFunc implements Func1 {
    public static final ViewModelLFunc INSTANCE = new ViewModelLFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.applyPanelViewEvent((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
