/*
 * Adapts MovieAnalytics.applyPosterGridViewEvent to RxJava's Func1, so the one shared instance can
 * be passed to operators over event builders.
 */
package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance that builds the posterGridView event.
 */
public final class RecommendSStaticFunc implements Func1 {
    public static final RecommendSStaticFunc instance = new RecommendSStaticFunc();

    @Override
    public Object call(Object obj) {
        // Any input that is not an AnalyseEventBuilder fails this cast with ClassCastException.
        return MovieAnalytics.applyPosterGridViewEvent((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
