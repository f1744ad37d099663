package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Builds the wantView event of the held analytics. Other inputs throw ClassCastException.
 */
public final class RecommendKFunc implements Func1 {
    public final MovieAnalytics analytics;

    public RecommendKFunc(MovieAnalytics movieAnalytics) {
        this.analytics = movieAnalytics;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.applyWantViewEvent(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
