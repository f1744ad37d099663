/*
 * Adapts MovieAnalytics.applyTopicClickEvent to RxJava's Func1, so the one shared instance can be
 * passed to operators over event builders.
 */
package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance that builds the topicClick event.
 */
public final class RecommendRStaticFunc implements Func1 {
    public static final RecommendRStaticFunc instance = new RecommendRStaticFunc();

    @Override
    public Object call(Object obj) {
        // Any input that is not an AnalyseEventBuilder fails this cast with ClassCastException.
        return MovieAnalytics.applyTopicClickEvent((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
