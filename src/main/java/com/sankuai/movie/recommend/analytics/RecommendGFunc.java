package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Passes the held analytics and the builder to lambda$commentViewOf$46$MovieAnalytics. Other
 * inputs throw ClassCastException.
 */
public final class RecommendGFunc implements Func1 {
    public final MovieAnalytics analytics;

    public RecommendGFunc(MovieAnalytics movieAnalytics) {
        this.analytics = movieAnalytics;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.lambda$commentViewOf$46$MovieAnalytics(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
