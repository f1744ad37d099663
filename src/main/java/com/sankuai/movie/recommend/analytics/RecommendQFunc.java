package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Builds the posterView event of the held analytics. Other inputs throw ClassCastException.
 */
public final class RecommendQFunc implements Func1 {
    public final MovieAnalytics analytics;

    public RecommendQFunc(MovieAnalytics movieAnalytics) {
        this.analytics = movieAnalytics;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.applyPosterViewEvent(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
