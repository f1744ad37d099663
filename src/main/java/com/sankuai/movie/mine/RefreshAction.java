/*
 * Zero-argument RxJava callback whose only work is calling onRefresh on the MineFragment passed to
 * its constructor.
 */
package com.sankuai.movie.mine;

import rx.functions.Action0;

public final class RefreshAction implements Action0 {
    public final MineFragment presenter;

    public RefreshAction(MineFragment mineFragment) {
        this.presenter = mineFragment;
    }

    @Override
    public final void call() {
        this.presenter.onRefresh();
    }
}
