package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Builds the galleryView event of the held analytics. Other inputs throw ClassCastException.
 */
public final class RecommendRFunc implements Func1 {
    public final MovieAnalytics analytics;

    public RecommendRFunc(MovieAnalytics movieAnalytics) {
        this.analytics = movieAnalytics;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.applyGalleryViewEvent(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
