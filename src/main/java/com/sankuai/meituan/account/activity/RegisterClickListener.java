package com.sankuai.meituan.account.activity;

import android.content.Intent;
import android.view.View;

/**
 * The sign-in screen's sign-up links: open the sign-up screen, whose success closes this one too
 * (Login.onActivityResult).
 */
final class RegisterClickListener implements View.OnClickListener {
    private final Login activity;

    RegisterClickListener(Login activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, Register.class), 0);
    }
}
