package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import java.util.Map;

import rx.functions.Func1;

public final class ViewModelAMapFunc implements Func1 {
    /**
     * Held by reference, so later changes to the map show up in every call.
     */
    public final Map map;

    public ViewModelAMapFunc(Map map) {
        this.map = map;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.exposureOf(this.map, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
