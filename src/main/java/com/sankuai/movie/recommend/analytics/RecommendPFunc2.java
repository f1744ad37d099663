package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Passes the held analytics and the builder to lambda$rankClickOf$38$MovieAnalytics. Other inputs
 * throw ClassCastException.
 */
public final class RecommendPFunc2 implements Func1 {
    public final MovieAnalytics analytics;

    public RecommendPFunc2(MovieAnalytics movieAnalytics) {
        this.analytics = movieAnalytics;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.lambda$rankClickOf$38$MovieAnalytics(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
