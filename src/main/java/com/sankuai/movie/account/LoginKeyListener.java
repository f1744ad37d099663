/*
 * Turns the release of Enter in the field it is set on into a sign-in.
 */
package com.sankuai.movie.account;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the password field signs in.
 */
final class LoginKeyListener implements View.OnKeyListener {
    private final Login login;

    LoginKeyListener(Login login) {
        this.login = login;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the key-up counts, so one press signs in once; true consumes it, and other keys go
        // on as usual.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            login.submitLogin();
            return true;
        }
        return false;
    }
}
