package com.sankuai.meituan.account.activity;

import android.view.View;

/**
 * The sign-in screen's sign-in button: signs in with the name and password typed.
 */
final class LoginClickListener implements View.OnClickListener {
    private final Login activity;

    LoginClickListener(Login activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.attemptLogin();
    }
}
