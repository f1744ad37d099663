package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import java.util.Map;

import rx.functions.Func1;

/**
 * Builds the channelItemClick event with the given params, kept by reference.
 */
public final class RecommendGMapFunc implements Func1 {
    public final Map map;

    public RecommendGMapFunc(Map map) {
        this.map = map;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.applyChannelItemClickEvent(this.map, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
