package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance. It casts input to AnalyseEventBuilder and delegates to
 * lambda$topicClickFunc$14.
 */
public final class RecommendRStaticFunc implements Func1 {
    public static final RecommendRStaticFunc instance = new RecommendRStaticFunc();

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.lambda$topicClickFunc$14((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
