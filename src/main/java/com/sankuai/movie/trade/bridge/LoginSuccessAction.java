package com.sankuai.movie.trade.bridge;

import com.meituan.android.movie.tradebase.route.MovieLoginStateListener;
import com.meituan.passport.pojo.User;

import rx.functions.Action1;

/**
 * This Rx success handler casts the result to User and passes it, with the captured login
 * listener, to onLoginSucceeded.
 */
public final class LoginSuccessAction implements Action1 {
    public final MovieLoginStateListener loginListener;

    public LoginSuccessAction(MovieLoginStateListener movieLoginStateListener) {
        this.loginListener = movieLoginStateListener;
    }

    @Override
    public final void call(Object user) {
        MovieRouterConfigImpl.onLoginSucceeded(this.loginListener, (User) user);
    }
}
