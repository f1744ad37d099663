package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Builds the posterClick event of the held analytics. Other inputs throw ClassCastException.
 */
public final class RecommendDFunc implements Func1 {
    public final MovieAnalytics analytics;

    public RecommendDFunc(MovieAnalytics movieAnalytics) {
        this.analytics = movieAnalytics;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.applyPosterClickEvent(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
