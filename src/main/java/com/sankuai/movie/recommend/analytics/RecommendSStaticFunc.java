package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance. It casts input to AnalyseEventBuilder and delegates to
 * lambda$galleryClickFunc$12.
 */
public final class RecommendSStaticFunc implements Func1 {
    public static final RecommendSStaticFunc instance = new RecommendSStaticFunc();

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.lambda$galleryClickFunc$12((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
