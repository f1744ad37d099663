package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Builds the galleryClick event of the held analytics. Other inputs throw ClassCastException.
 */
public final class RecommendSFunc implements Func1 {
    public final MovieAnalytics analytics;

    public RecommendSFunc(MovieAnalytics movieAnalytics) {
        this.analytics = movieAnalytics;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.applyGalleryClickEvent(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
