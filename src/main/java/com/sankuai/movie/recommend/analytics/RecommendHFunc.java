package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Builds the commentClick event of the held analytics. Other inputs throw ClassCastException.
 */
public final class RecommendHFunc implements Func1 {
    public final MovieAnalytics analytics;

    public RecommendHFunc(MovieAnalytics movieAnalytics) {
        this.analytics = movieAnalytics;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.applyCommentClickEvent(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
