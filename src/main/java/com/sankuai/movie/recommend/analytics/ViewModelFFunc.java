package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance that builds the tagView event.
 */
public final class ViewModelFFunc implements Func1 {
    public static final ViewModelFFunc INSTANCE = new ViewModelFFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.applyTagViewEvent((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
