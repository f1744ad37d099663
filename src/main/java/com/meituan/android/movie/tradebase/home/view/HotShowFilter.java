package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Func1;

/**
 * Rx predicate: HotShowBlock.hasShowData decides whether each emitted HotShowBlockData goes on; any
 * other item type throws ClassCastException.
 */
public final class HotShowFilter implements Func1 {
    public final HotShowBlock presenter;

    public HotShowFilter(HotShowBlock presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object obj) {
        return this.presenter.hasShowData((HotShowBlock.HotShowBlockData) obj);
    }
}
