package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import java.util.Map;

import rx.functions.Func1;

/**
 * Keeps the given map by reference and passes it with the builder to lambda$channelRangeOf$13.
 */
public final class RecommendEMapFunc implements Func1 {
    public final Map map;

    public RecommendEMapFunc(Map map) {
        this.map = map;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.lambda$channelRangeOf$13(this.map, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
