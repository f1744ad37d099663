package com.sankuai.movie.account;

import android.text.TextUtils;

/**
 * Loads the verification page that Login passed as the "url" extra, with the utm query appended.
 */
final class LoadVerifyUrlRunnable implements Runnable {
    private final AccountVerify activity;

    LoadVerifyUrlRunnable(AccountVerify activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String url = activity.getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url) || activity.webView == null) {
            return;
        }
        activity.webView.loadUrl(url + (url.contains("?") ? "&" : "?") + activity.buildUtmQuery());
    }
}
