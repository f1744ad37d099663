package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import java.util.Map;

import rx.functions.Func1;

/**
 * Builds the channelItemView event with the given params, kept by reference.
 */
public final class RecommendFMapFunc implements Func1 {
    public final Map map;

    public RecommendFMapFunc(Map map) {
        this.map = map;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.applyChannelItemViewEvent(this.map, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
