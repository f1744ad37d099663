package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Passes the held analytics and the builder to lambda$shareViewOf$44$MovieAnalytics. Other inputs
 * throw ClassCastException.
 */
public final class RecommendIFunc implements Func1 {
    public final MovieAnalytics analytics;

    public RecommendIFunc(MovieAnalytics movieAnalytics) {
        this.analytics = movieAnalytics;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.lambda$shareViewOf$44$MovieAnalytics(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
