package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Builds the commentView event of the held analytics. Other inputs throw ClassCastException.
 */
public final class RecommendGFunc implements Func1 {
    public final MovieAnalytics analytics;

    public RecommendGFunc(MovieAnalytics movieAnalytics) {
        this.analytics = movieAnalytics;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.applyCommentViewEvent(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
