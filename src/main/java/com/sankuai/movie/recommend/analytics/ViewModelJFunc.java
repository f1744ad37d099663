/*
 * Hands an AnalyseEventBuilder to MovieAnalytics.applyTopicViewEvent and returns its result as an
 * RxJava Func1; the input is cast, so any other type throws ClassCastException.
 */
package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance that builds the topicView event.
 */
public final class ViewModelJFunc implements Func1 {
    public static final ViewModelJFunc INSTANCE = new ViewModelJFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.applyTopicViewEvent((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
