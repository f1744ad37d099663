package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Func1 adapter for MovieAnalytics.searchClickFunc; input that is not an AnalyseEventBuilder fails
 * the cast.
 */
public final class ViewModelEFunc implements Func1 {
    public static final ViewModelEFunc INSTANCE = new ViewModelEFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.searchClickFunc((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
