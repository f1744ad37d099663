/*
 * Singleton click action that forwards every call to OnshowMovieFragment's header-click analytics
 * report.
 */
package com.sankuai.movie.movie;

import rx.functions.Action0;

public final class OnshowRefreshAction implements Action0 {
    public static final OnshowRefreshAction INSTANCE = new OnshowRefreshAction();

    @Override
    public final void call() {
        OnshowMovieFragment.reportHeaderClick();
    }
}
