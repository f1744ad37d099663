package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Builds the rankClick event of the held analytics. Other inputs throw ClassCastException.
 */
public final class RecommendPFunc2 implements Func1 {
    public final MovieAnalytics analytics;

    public RecommendPFunc2(MovieAnalytics movieAnalytics) {
        this.analytics = movieAnalytics;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.applyRankClickEvent(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
