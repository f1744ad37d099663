package com.sankuai.movie.account;

import android.view.View;

/**
 * When the password or captcha field takes the focus, the sign-in screen scrolls down so the
 * field and the sign-in button stay above the keyboard.
 */
final class LoginFocusListener implements View.OnFocusChangeListener {
    private final Login login;

    LoginFocusListener(Login login) {
        this.login = login;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            login.scrollView.post(() -> login.scrollView.fullScroll(View.FOCUS_DOWN));
        }
    }
}
