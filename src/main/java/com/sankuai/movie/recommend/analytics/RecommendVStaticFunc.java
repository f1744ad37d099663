package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance. It casts input to AnalyseEventBuilder and delegates to
 * lambda$galleryViewFunc$10.
 */
public final class RecommendVStaticFunc implements Func1 {
    public static final RecommendVStaticFunc instance = new RecommendVStaticFunc();

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.lambda$galleryViewFunc$10((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
