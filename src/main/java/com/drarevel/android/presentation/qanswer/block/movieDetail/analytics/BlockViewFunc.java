/*
 * Turns an event builder into a block-view event for RxJava: call casts its argument to
 * IAnalyseClient.AnalyseEventBuilder and returns what the block-view bridge in
 * MovieDetailAnalytics makes of it.
 */
package com.drarevel.android.presentation.qanswer.block.movieDetail.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

public final class BlockViewFunc implements Func1 {
    public final MovieDetailAnalytics analytics;

    public BlockViewFunc(MovieDetailAnalytics movieDetailAnalytics) {
        this.analytics = movieDetailAnalytics;
    }

    @Override
    public final Object call(Object obj) {
        // An argument that is not an event builder fails here with ClassCastException.
        return MovieDetailAnalytics.applyBlockView(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
