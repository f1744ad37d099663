package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Builds the trailerClick event of the held analytics. Other inputs throw ClassCastException.
 */
public final class RecommendFFunc implements Func1 {
    public final MovieAnalytics analytics;

    public RecommendFFunc(MovieAnalytics movieAnalytics) {
        this.analytics = movieAnalytics;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.applyTrailerClickEvent(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
