package com.sankuai.meituan.account.activity;

import android.view.View;

/**
 * The sign-in screen's back button: closes the screen.
 */
final class LoginBackClickListener implements View.OnClickListener {
    private final Login activity;

    LoginBackClickListener(Login activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
