package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Func1 adapter for MovieAnalytics.bannerClickFunc; input that is not an AnalyseEventBuilder fails
 * the cast.
 */
public final class ViewModelIFunc implements Func1 {
    public static final ViewModelIFunc INSTANCE = new ViewModelIFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.bannerClickFunc((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
