package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Stateless Func1 adapter for MovieAnalytics.tagClickFunc; the input must be an
 * AnalyseEventBuilder.
 */
public final class ViewModelDFunc implements Func1 {
    public static final ViewModelDFunc INSTANCE = new ViewModelDFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.tagClickFunc((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
