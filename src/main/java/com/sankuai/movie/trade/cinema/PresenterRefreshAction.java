/*
 * No-argument RxJava callback bound to one fragment; each invocation calls that fragment's
 * dismissFilters.
 */
package com.sankuai.movie.trade.cinema;

import rx.functions.Action0;

public final class PresenterRefreshAction implements Action0 {
    public final CinemaListBaseFragment presenter;

    @Override
    public final void call() {
        this.presenter.dismissFilters();
    }

    public PresenterRefreshAction(CinemaListBaseFragment cinemaListBaseFragment) {
        this.presenter = cinemaListBaseFragment;
    }


}
