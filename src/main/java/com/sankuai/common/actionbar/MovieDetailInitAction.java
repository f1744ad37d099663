/*
 * Argument-free RxJava callback that, when run, calls MovieDetailActionBar.applyAdVisibility with
 * the action bar and int array captured at construction.
 */
package com.sankuai.common.actionbar;

import rx.functions.Action0;

public final class MovieDetailInitAction implements Action0 {
    public final MovieDetailActionBar actionBar;
    public final int[] ids;

    public MovieDetailInitAction(MovieDetailActionBar actionBar, int[] ids) {
        this.actionBar = actionBar;
        this.ids = ids;
    }

    @Override // rx.functions.Action0
    public final void call() {
        MovieDetailActionBar.applyAdVisibility(this.actionBar, this.ids);
    }
}
