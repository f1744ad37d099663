package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Stateless Func1 adapter for MovieAnalytics.cardViewFunc; the input must be an
 * AnalyseEventBuilder.
 */
public final class ViewModelFFunc implements Func1 {
    public static final ViewModelFFunc INSTANCE = new ViewModelFFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.cardViewFunc((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
