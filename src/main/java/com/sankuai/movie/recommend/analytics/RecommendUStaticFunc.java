package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance. It casts input to AnalyseEventBuilder and delegates to
 * lambda$gridClickFunc$4.
 */
public final class RecommendUStaticFunc implements Func1 {
    public static final RecommendUStaticFunc instance = new RecommendUStaticFunc();

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.lambda$gridClickFunc$4((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
