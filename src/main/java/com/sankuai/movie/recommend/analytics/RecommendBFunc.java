package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Builds the movieClick event of the held analytics. Other inputs throw ClassCastException.
 */
public final class RecommendBFunc implements Func1 {
    public final MovieAnalytics analytics;

    public RecommendBFunc(MovieAnalytics movieAnalytics) {
        this.analytics = movieAnalytics;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.applyMovieClickEvent(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
