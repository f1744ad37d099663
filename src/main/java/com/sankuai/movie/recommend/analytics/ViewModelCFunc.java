package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Func1 adapter for MovieAnalytics.listClickFunc; input that is not an AnalyseEventBuilder fails
 * the cast.
 */
public final class ViewModelCFunc implements Func1 {
    public static final ViewModelCFunc INSTANCE = new ViewModelCFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.listClickFunc((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
