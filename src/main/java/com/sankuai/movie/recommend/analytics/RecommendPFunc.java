/*
 * Adapts MovieAnalytics.applyCardClickEvent to RxJava's Func1, so the one shared instance can be
 * passed to operators over event builders.
 */
package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance that builds the cardClick event.
 */
public final class RecommendPFunc implements Func1 {
    public static final RecommendPFunc instance = new RecommendPFunc();

    @Override
    public Object call(Object obj) {
        // Any input that is not an AnalyseEventBuilder fails this cast with ClassCastException.
        return MovieAnalytics.applyCardClickEvent((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
