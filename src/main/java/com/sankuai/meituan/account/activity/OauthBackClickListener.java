package com.sankuai.meituan.account.activity;

import android.view.View;

/**
 * The third-party sign-in screen's back button: closes the screen.
 */
final class OauthBackClickListener implements View.OnClickListener {
    private final OauthLogin activity;

    OauthBackClickListener(OauthLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
