/*
 * Moves focus from the login screen's name field to its password field when Enter is released.
 */
package com.sankuai.meituan.account.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * The sign-in name field: Enter moves on to the password.
 */
final class UsernameKeyListener implements View.OnKeyListener {
    private final Login activity;

    UsernameKeyListener(Login activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of Enter is consumed; the key-down and every other key return false and
        // reach the field.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            activity.passwordInput.requestFocus();
            return true;
        }
        return false;
    }
}
