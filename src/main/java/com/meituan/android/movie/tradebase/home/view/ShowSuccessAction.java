package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Action1;

/**
 * Rx success callback that hands each emitted HomeResult to HomePresenter.applyData.
 */
public final class ShowSuccessAction implements Action1 {
    public final HomePresenter presenter;

    public ShowSuccessAction(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        HomePresenter.applyData(this.presenter, (HomePresenter.HomeResult) obj);
    }
}
