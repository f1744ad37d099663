package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Builds the shareView event of the held analytics. Other inputs throw ClassCastException.
 */
public final class RecommendIFunc implements Func1 {
    public final MovieAnalytics analytics;

    public RecommendIFunc(MovieAnalytics movieAnalytics) {
        this.analytics = movieAnalytics;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.applyShareViewEvent(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
