/*
 * Argument-free RxJava Action0 that calls MineFragment.stopRefreshingOnError each time it runs.
 */
package com.sankuai.movie.mine;

import rx.functions.Action0;

public final class RefreshAction2 implements Action0 {
    public final MineFragment fragment;

    public RefreshAction2(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        this.fragment.stopRefreshingOnError();
    }
}
