/*
 * Keeps the verification activity it was made for and finishes it on any click of the view it is
 * set on.
 */
package com.sankuai.meituan.account.activity;

import android.view.View;

/**
 * The verification screen's back button: closes the screen.
 */
final class AccountVerifyBackClickListener implements View.OnClickListener {
    private final AccountVerify activity;

    AccountVerifyBackClickListener(AccountVerify activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
