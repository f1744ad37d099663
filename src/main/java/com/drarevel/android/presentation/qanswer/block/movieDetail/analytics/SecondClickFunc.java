/*
 * Turns an event builder into a second-click event for RxJava: call casts its argument to
 * IAnalyseClient.AnalyseEventBuilder and returns what the second-click bridge in
 * MovieDetailAnalytics makes of it.
 */
package com.drarevel.android.presentation.qanswer.block.movieDetail.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

public final class SecondClickFunc implements Func1 {
    public final MovieDetailAnalytics analytics;

    public SecondClickFunc(MovieDetailAnalytics movieDetailAnalytics) {
        this.analytics = movieDetailAnalytics;
    }

    @Override
    public final Object call(Object obj) {
        // An argument that is not an event builder fails here with ClassCastException.
        return MovieDetailAnalytics.applySecondClick(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
