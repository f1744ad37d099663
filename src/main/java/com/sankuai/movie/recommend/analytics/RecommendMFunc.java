package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Builds the seenView event of the held analytics. Other inputs throw ClassCastException.
 */
public final class RecommendMFunc implements Func1 {
    public final MovieAnalytics analytics;

    public RecommendMFunc(MovieAnalytics movieAnalytics) {
        this.analytics = movieAnalytics;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.applySeenViewEvent(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
