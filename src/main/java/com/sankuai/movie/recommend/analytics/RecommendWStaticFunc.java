package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance. It casts input to AnalyseEventBuilder and delegates to
 * lambda$listViewFunc$8.
 */
public final class RecommendWStaticFunc implements Func1 {
    public static final RecommendWStaticFunc instance = new RecommendWStaticFunc();

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.lambda$listViewFunc$8((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
