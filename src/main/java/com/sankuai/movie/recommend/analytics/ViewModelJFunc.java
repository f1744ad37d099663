package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Func1 adapter for MovieAnalytics.topicViewFunc; input that is not an AnalyseEventBuilder fails
 * the cast.
 */
public final class ViewModelJFunc implements Func1 {
    public static final ViewModelJFunc INSTANCE = new ViewModelJFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.topicViewFunc((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
