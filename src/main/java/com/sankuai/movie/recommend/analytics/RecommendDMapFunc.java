package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import java.util.Map;

import rx.functions.Func1;

/**
 * Builds the indexClick event with the given params, kept by reference.
 */
public final class RecommendDMapFunc implements Func1 {
    public final Map map;

    public RecommendDMapFunc(Map map) {
        this.map = map;
    }

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.applyIndexClickEvent(this.map, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
