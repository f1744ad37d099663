/*
 * RxJava callback that casts its argument to SignInInfo and passes it to MineFragment.bindSignIn;
 * an argument of another type throws ClassCastException.
 */
package com.sankuai.movie.mine;

import com.drarevel.rest.model.mine.SignInInfo;

import rx.functions.Action1;

public final class SignInAction implements Action1 {
    public final MineFragment presenter;

    public SignInAction(MineFragment mineFragment) {
        this.presenter = mineFragment;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.bindSignIn((SignInInfo) obj);
    }
}
