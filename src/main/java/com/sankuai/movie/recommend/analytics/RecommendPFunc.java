package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance that casts its input and delegates to lambda$cardClickFunc$1.
 */
public final class RecommendPFunc implements Func1 {
    public static final RecommendPFunc instance = new RecommendPFunc();

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.lambda$cardClickFunc$1((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
