package com.sankuai.meituan.account.activity;

import android.text.TextUtils;

/**
 * Loads the verification page passed as the "url" extra, with the utm query appended.
 */
final class AccountVerifyLoadRunnable implements Runnable {
    private final AccountVerify activity;

    AccountVerifyLoadRunnable(AccountVerify activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String url = activity.getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url) || activity.webView == null) {
            return;
        }
        activity.webView.loadUrl(url + (url.contains("?") ? "&" : "?") + activity.buildUtmParams());
    }
}
