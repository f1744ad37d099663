package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Func1 adapter for MovieAnalytics.rankClickFunc; input that is not an AnalyseEventBuilder fails
 * the cast.
 */
public final class ViewModelHFunc implements Func1 {
    public static final ViewModelHFunc INSTANCE = new ViewModelHFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.rankClickFunc((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
