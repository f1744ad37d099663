package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance. It casts input to AnalyseEventBuilder and delegates to
 * lambda$videoViewFunc$2.
 */
public final class RecommendQStaticFunc implements Func1 {
    public static final RecommendQStaticFunc instance = new RecommendQStaticFunc();

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.lambda$videoViewFunc$2((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
