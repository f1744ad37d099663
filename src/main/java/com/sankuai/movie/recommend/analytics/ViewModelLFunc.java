package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Func1 adapter for MovieAnalytics.panelViewFunc; input that is not an AnalyseEventBuilder fails
 * the cast.
 */
public final class ViewModelLFunc implements Func1 {
    public static final ViewModelLFunc INSTANCE = new ViewModelLFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.panelViewFunc((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
