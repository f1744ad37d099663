package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import java.util.Map;

import rx.functions.Func1;

/**
 * Builds the indexExposure event with the given params, kept by reference.
 */
public final class RecommendCMapFunc implements Func1 {
    public final Map map;

    public RecommendCMapFunc(Map map) {
        this.map = map;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.applyIndexExposureEvent(this.map, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
