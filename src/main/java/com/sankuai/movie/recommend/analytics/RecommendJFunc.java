package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Builds the shareClick event of the held analytics. Other inputs throw ClassCastException.
 */
public final class RecommendJFunc implements Func1 {
    public final MovieAnalytics analytics;

    public RecommendJFunc(MovieAnalytics movieAnalytics) {
        this.analytics = movieAnalytics;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.applyShareClickEvent(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
