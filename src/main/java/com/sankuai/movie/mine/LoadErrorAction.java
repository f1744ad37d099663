/*
 * RxJava callback that casts its argument to Throwable and passes it to
 * MineFragment.hideAdOnError, with no other handling of its own.
 */
package com.sankuai.movie.mine;

import rx.functions.Action1;

public final class LoadErrorAction implements Action1 {
    public final MineFragment presenter;

    public LoadErrorAction(MineFragment mineFragment) {
        this.presenter = mineFragment;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.hideAdOnError((Throwable) obj);
    }
}
