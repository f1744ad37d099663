package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Builds the trailerView event of the held analytics. Other inputs throw ClassCastException.
 */
public final class RecommendEFunc implements Func1 {
    public final MovieAnalytics analytics;

    public RecommendEFunc(MovieAnalytics movieAnalytics) {
        this.analytics = movieAnalytics;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.applyTrailerViewEvent(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
