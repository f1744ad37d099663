package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance that casts its input and delegates to lambda$slotViewFunc$5.
 */
public final class RecommendNFunc implements Func1 {
    public static final RecommendNFunc instance = new RecommendNFunc();

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.lambda$slotViewFunc$5((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
