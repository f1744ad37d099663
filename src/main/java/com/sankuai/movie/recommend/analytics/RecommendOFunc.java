package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance that casts its input and delegates to lambda$slotClickFunc$6.
 */
public final class RecommendOFunc implements Func1 {
    public static final RecommendOFunc instance = new RecommendOFunc();

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.lambda$slotClickFunc$6((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
