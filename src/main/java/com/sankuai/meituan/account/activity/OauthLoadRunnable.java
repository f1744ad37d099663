package com.sankuai.meituan.account.activity;

import android.text.TextUtils;

/**
 * Loads the chosen provider's authorization page (none for a type that the screen doesn't know).
 */
final class OauthLoadRunnable implements Runnable {
    private final OauthLogin activity;

    OauthLoadRunnable(OauthLogin activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.webView != null && !TextUtils.isEmpty(activity.oauthUrl)) {
            activity.webView.loadUrl(activity.oauthUrl);
        }
    }
}
