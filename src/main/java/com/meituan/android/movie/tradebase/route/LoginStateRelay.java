/*
 * Forwards every login state change it receives to MovieRouter.dispatch, through one shared
 * singleton instance.
 */
package com.meituan.android.movie.tradebase.route;

/**
 * 登陆状态中继器
 *
 */
public final class LoginStateRelay implements MovieLoginStateListener {

    public static final LoginStateRelay INSTANCE = new LoginStateRelay();

    @Override
    public final void onLoginStateChanged(@State int state) {
        MovieRouter.dispatch(state);
    }

}
