package com.sankuai.movie.account;

import com.sankuai.common.views.ResizeScrollView;

/**
 * Set on the sign-in screen's scroll view, so it keeps its position when the keyboard shrinks it
 * instead of scrolling to the bottom.
 */
final class LoginResizeCallback implements ResizeScrollView.ResizeCallback {
    private final Login login;

    LoginResizeCallback(Login login) {
        this.login = login;
    }
}
