/*
 * Listener given to the login session when a logged-out user taps like; it keeps the
 * LikeClickListener that started the login.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import com.drarevel.android.service.login.ILoginSession;

public final class LoginCallback implements ILoginSession.LoginListener {

    public final LikeClickListener owner;

    public LoginCallback(LikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLoginFailure() {
    }
}
