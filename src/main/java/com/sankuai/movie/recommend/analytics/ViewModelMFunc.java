package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Stateless Func1 adapter for MovieAnalytics.gridViewFunc; the input must be an
 * AnalyseEventBuilder.
 */
public final class ViewModelMFunc implements Func1 {
    public static final ViewModelMFunc INSTANCE = new ViewModelMFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.gridViewFunc((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
