package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Passes the held analytics and the builder to lambda$cardExposureOf$22$MovieAnalytics. Other
 * inputs throw ClassCastException.
 */
public final class RecommendCFunc implements Func1 {
    public final MovieAnalytics analytics;

    public RecommendCFunc(MovieAnalytics movieAnalytics) {
        this.analytics = movieAnalytics;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.lambda$cardExposureOf$22$MovieAnalytics(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
