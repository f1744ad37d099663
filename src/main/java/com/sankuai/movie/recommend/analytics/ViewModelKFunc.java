package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Func1 adapter for MovieAnalytics.videoClickFunc; input that is not an AnalyseEventBuilder fails
 * the cast.
 */
public final class ViewModelKFunc implements Func1 {
    public static final ViewModelKFunc INSTANCE = new ViewModelKFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.videoClickFunc((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
