package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import java.util.Map;

import rx.functions.Func1;

public final class ViewModelAMapFunc implements Func1 {
    /**
 * Builds the moduleExposure event with the given params, kept by reference.
 */
    public final Map map;

    public ViewModelAMapFunc(Map map) {
        this.map = map;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.applyModuleExposureEvent(this.map, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
