/*
 * RxJava one-argument callback that casts its argument to Throwable and passes it to
 * MineFragment.onServicesError; a non-Throwable argument throws ClassCastException.
 */
package com.sankuai.movie.mine;

import rx.functions.Action1;

public final class ErrorHandlerAction implements Action1 {
    public final MineFragment presenter;

    public ErrorHandlerAction(MineFragment mineFragment) {
        this.presenter = mineFragment;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.onServicesError((Throwable) obj);
    }
}
