/*
 * RxJava callback that casts its argument to Throwable and passes it to
 * MineFragment.onSignInError, with no other handling of its own.
 */
package com.sankuai.movie.mine;

import rx.functions.Action1;

public final class RefreshErrorAction implements Action1 {
    public final MineFragment presenter;

    public RefreshErrorAction(MineFragment mineFragment) {
        this.presenter = mineFragment;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.onSignInError((Throwable) obj);
    }
}
