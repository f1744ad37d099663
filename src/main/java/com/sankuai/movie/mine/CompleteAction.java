/*
 * Zero-argument RxJava callback whose only work is calling stopRefreshing on the MineFragment
 * passed to its constructor.
 */
package com.sankuai.movie.mine;

import rx.functions.Action0;

public final class CompleteAction implements Action0 {
    public final MineFragment presenter;

    public CompleteAction(MineFragment mineFragment) {
        this.presenter = mineFragment;
    }

    @Override
    public final void call() {
        this.presenter.stopRefreshing();
    }
}
