package com.sankuai.movie.trade.bridge;

import com.meituan.android.movie.tradebase.route.MovieLoginStateListener;

import rx.functions.Action1;

/**
 * This Rx error handler casts the error to Throwable and passes it, with the captured login
 * listener, to onLoginFailed.
 */
public final class LoginErrorAction implements Action1 {
    public final MovieLoginStateListener loginListener;

    public LoginErrorAction(MovieLoginStateListener movieLoginStateListener) {
        this.loginListener = movieLoginStateListener;
    }

    @Override
    public final void call(Object error) {
        MovieRouterConfigImpl.onLoginFailed(this.loginListener, (Throwable) error);
    }
}
