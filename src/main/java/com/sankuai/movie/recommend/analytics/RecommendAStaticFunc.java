/*
 * Adapts MovieAnalytics.applyWrapSendEvent to RxJava's Func1, so it can be handed to operators
 * that work over event builders.
 */
package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance that builds the wrapSend event.
 */
public final class RecommendAStaticFunc implements Func1 {
    public static final RecommendAStaticFunc instance = new RecommendAStaticFunc();

    @Override
    public Object call(Object obj) {
        // Any input that is not an AnalyseEventBuilder fails this cast with ClassCastException.
        return MovieAnalytics.applyWrapSendEvent((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
