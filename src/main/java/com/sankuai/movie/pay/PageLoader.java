package com.sankuai.movie.pay;

/**
 * Loads the pay page's start url once the web view is ready.
 */
final class PageLoader implements Runnable {
    private final AlipayByWeb activity;
    private final String url;

    PageLoader(AlipayByWeb activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(url);
    }
}
