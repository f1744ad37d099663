package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import java.util.Map;

import rx.functions.Func1;

/**
 * Keeps the given map by reference and passes it with the builder to lambda$channelItemOf$15.
 */
public final class RecommendFMapFunc implements Func1 {
    public final Map map;

    public RecommendFMapFunc(Map map) {
        this.map = map;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.lambda$channelItemOf$15(this.map, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
