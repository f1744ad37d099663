package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Builds the movieView event of the held analytics. Other inputs throw ClassCastException.
 */
public final class RecommendAFunc implements Func1 {
    public final MovieAnalytics analytics;

    public RecommendAFunc(MovieAnalytics movieAnalytics) {
        this.analytics = movieAnalytics;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.applyMovieViewEvent(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
