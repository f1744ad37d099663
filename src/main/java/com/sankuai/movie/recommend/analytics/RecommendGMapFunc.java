package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import java.util.Map;

import rx.functions.Func1;

/**
 * Keeps the given map by reference and passes it with the builder to lambda$channelItemClickOf$17.
 */
public final class RecommendGMapFunc implements Func1 {
    public final Map map;

    public RecommendGMapFunc(Map map) {
        this.map = map;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.lambda$channelItemClickOf$17(this.map, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
