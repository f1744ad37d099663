/*
 * Hands an AnalyseEventBuilder to MovieAnalytics.applyBannerClickEvent and returns its result as
 * an RxJava Func1; the input is cast, so any other type throws ClassCastException.
 */
package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance that builds the bannerClick event.
 */
public final class ViewModelIFunc implements Func1 {
    public static final ViewModelIFunc INSTANCE = new ViewModelIFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.applyBannerClickEvent((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
