package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Func1 adapter for MovieAnalytics.movieViewFunc; input that is not an AnalyseEventBuilder fails
 * the cast.
 */
public final class ViewModelBFunc implements Func1 {
    public static final ViewModelBFunc INSTANCE = new ViewModelBFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.movieViewFunc((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
