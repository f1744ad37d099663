package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import java.util.Map;

import rx.functions.Func1;

public final class ViewModelBMapFunc implements Func1 {
    /**
     * Held by reference, so later changes to the map show up in every call.
     */
    public final Map map;

    public ViewModelBMapFunc(Map map) {
        this.map = map;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.moduleClickOf(this.map, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
