/*
 * Hands an AnalyseEventBuilder to MovieAnalytics.applyBannerViewEvent and returns its result as an
 * RxJava Func1; the input is cast, so any other type throws ClassCastException.
 */
package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance that builds the bannerView event.
 */
public final class ViewModelGFunc implements Func1 {
    public static final ViewModelGFunc INSTANCE = new ViewModelGFunc();

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return MovieAnalytics.applyBannerViewEvent((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
