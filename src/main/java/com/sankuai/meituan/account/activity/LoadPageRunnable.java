/*
 * Loads the fixed recovery address with the utm query into the activity's web view, and does
 * nothing while that view is null.
 */
package com.sankuai.meituan.account.activity;

/**
 * Loads the password recovery page with the utm query appended.
 */
final class LoadPageRunnable implements Runnable {
    static final String URL = "https://account.example/user/retrieve-password";
    private final RetrievePassword activity;

    LoadPageRunnable(RetrievePassword activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.webView != null) {
            // URL carries no query of its own, so "?" starts it.
            activity.webView.loadUrl(URL + "?" + RetrievePassword.buildUtmParams(activity));
        }
    }
}
