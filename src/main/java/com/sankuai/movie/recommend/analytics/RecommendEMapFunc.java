package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import java.util.Map;

import rx.functions.Func1;

/**
 * Builds the channelRange event with the given params, kept by reference.
 */
public final class RecommendEMapFunc implements Func1 {
    public final Map map;

    public RecommendEMapFunc(Map map) {
        this.map = map;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.applyChannelRangeEvent(this.map, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
