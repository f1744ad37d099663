package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Builds the cardView event of the held analytics. Other inputs throw ClassCastException.
 */
public final class RecommendCFunc implements Func1 {
    public final MovieAnalytics analytics;

    public RecommendCFunc(MovieAnalytics movieAnalytics) {
        this.analytics = movieAnalytics;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.applyCardViewEvent(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
