package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Passes the held analytics and the builder to lambda$movieClickOf$26$MovieAnalytics. Other inputs
 * throw ClassCastException.
 */
public final class RecommendBFunc implements Func1 {
    public final MovieAnalytics analytics;

    public RecommendBFunc(MovieAnalytics movieAnalytics) {
        this.analytics = movieAnalytics;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.lambda$movieClickOf$26$MovieAnalytics(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
