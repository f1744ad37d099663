package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Func1;

/**
 * Rx predicate: HomePresenter.hasShowData decides whether each emitted HomeResult goes on; any
 * other item type throws ClassCastException.
 */
public final class HotShowFilter implements Func1 {
    public final HomePresenter presenter;

    public HotShowFilter(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object obj) {
        return HomePresenter.hasShowData(this.presenter, (HomePresenter.HomeResult) obj);
    }
}
