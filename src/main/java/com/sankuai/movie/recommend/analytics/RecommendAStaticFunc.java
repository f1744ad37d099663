package com.sankuai.movie.recommend.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

/**
 * Shared stateless instance. It casts input to AnalyseEventBuilder and delegates to
 * lambda$wrapSendEvent$0.
 */
public final class RecommendAStaticFunc implements Func1 {
    public static final RecommendAStaticFunc instance = new RecommendAStaticFunc();

    @Override
    public Object call(Object obj) {
        return MovieAnalytics.lambda$wrapSendEvent$0((IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
