/*
 * Signs in on the Enter key from the password field.
 */
package com.sankuai.meituan.account.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * The password field: Enter signs in.
 */
final class PasswordKeyListener implements View.OnKeyListener {
    private final Login activity;

    PasswordKeyListener(Login activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key release counts, so one press signs in once, not for both down and up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            activity.attemptLogin();
            return true;
        }
        // Other keys are not consumed and type normally.
        return false;
    }
}
