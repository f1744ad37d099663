package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Builds the wantClick event of the held analytics. Other inputs throw ClassCastException.
 */
public final class RecommendLFunc implements Func1 {
    public final MovieAnalytics analytics;

    public RecommendLFunc(MovieAnalytics movieAnalytics) {
        this.analytics = movieAnalytics;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.applyWantClickEvent(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
