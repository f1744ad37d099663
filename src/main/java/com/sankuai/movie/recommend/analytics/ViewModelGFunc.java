package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Func1 adapter for MovieAnalytics.wantClickFunc; input that is not an AnalyseEventBuilder fails
 * the cast.
 */
public final class ViewModelGFunc implements Func1 {
    public static final ViewModelGFunc INSTANCE = new ViewModelGFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.wantClickFunc((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
