package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import java.util.Map;

import rx.functions.Func1;

/**
 * Keeps the given map by reference and passes it with the builder to lambda$indexClickOf$20.
 */
public final class RecommendDMapFunc implements Func1 {
    public final Map map;

    public RecommendDMapFunc(Map map) {
        this.map = map;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.lambda$indexClickOf$20(this.map, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
