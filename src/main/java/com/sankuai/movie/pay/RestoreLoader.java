package com.sankuai.movie.pay;

/**
 * Loads the url saved with the instance state and keeps it for the next save.
 */
final class RestoreLoader implements Runnable {
    private final AlipayByWeb activity;
    private final String url;

    RestoreLoader(AlipayByWeb activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.url = url;
        activity.webView.loadUrl(url);
    }
}
