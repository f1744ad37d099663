package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Action1;

/**
 * Rx error callback that passes the Throwable to HomePresenter.reportUpdateError.
 */
public final class ShowErrorAction implements Action1 {
    public final HomePresenter presenter;

    public ShowErrorAction(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        HomePresenter.reportUpdateError(this.presenter, (Throwable) obj);
    }
}
