package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import java.util.Map;

import rx.functions.Func1;

/**
 * Keeps the given map by reference and passes it with the builder to lambda$indexExposureOf$21.
 */
public final class RecommendCMapFunc implements Func1 {
    public final Map map;

    public RecommendCMapFunc(Map map) {
        this.map = map;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.lambda$indexExposureOf$21(this.map, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
