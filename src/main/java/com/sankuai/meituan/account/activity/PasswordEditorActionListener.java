/*
 * Signs in when the password field's keyboard reports the done or go action.
 */
package com.sankuai.meituan.account.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The password field's keyboard action (done or go): signs in.
 */
final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    private final Login activity;

    PasswordEditorActionListener(Login activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks the action as consumed.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
            activity.attemptLogin();
            return true;
        }
        // False leaves every other action, such as next, to the field's default handling.
        return false;
    }
}
