package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance. It casts input to AnalyseEventBuilder and delegates to
 * lambda$stripClickFunc$18.
 */
public final class RecommendTStaticFunc implements Func1 {
    public static final RecommendTStaticFunc instance = new RecommendTStaticFunc();

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.lambda$stripClickFunc$18((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
