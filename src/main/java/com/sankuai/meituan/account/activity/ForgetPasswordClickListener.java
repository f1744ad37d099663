/*
 * Starts the password recovery activity on any click, with no request code, so no result comes
 * back to the sign-in screen.
 */
package com.sankuai.meituan.account.activity;

import android.content.Intent;
import android.view.View;

/**
 * The sign-in screen's forgotten-password link: opens password recovery.
 */
final class ForgetPasswordClickListener implements View.OnClickListener {
    private final Login activity;

    ForgetPasswordClickListener(Login activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RetrievePassword.class));
    }
}
