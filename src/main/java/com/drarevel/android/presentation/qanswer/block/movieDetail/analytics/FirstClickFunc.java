/*
 * Turns an event builder into a first-click event for RxJava: call casts its argument to
 * IAnalyseClient.AnalyseEventBuilder and returns what the first-click bridge in
 * MovieDetailAnalytics makes of it.
 */
package com.drarevel.android.presentation.qanswer.block.movieDetail.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

public final class FirstClickFunc implements Func1 {
    public final MovieDetailAnalytics analytics;

    public FirstClickFunc(MovieDetailAnalytics movieDetailAnalytics) {
        this.analytics = movieDetailAnalytics;
    }

    @Override
    public final Object call(Object obj) {
        // An argument that is not an event builder fails here with ClassCastException.
        return MovieDetailAnalytics.applyFirstClick(this.analytics, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
