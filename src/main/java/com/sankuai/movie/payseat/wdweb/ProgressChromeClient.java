package com.sankuai.movie.payseat.wdweb;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Shows the web seat page's loading progress in the bar, which goes away at 100; the error view is
 * hidden while a page loads.
 */
final class ProgressChromeClient extends WebChromeClient {
    private final LinearLayout errorView;
    private final ProgressBar progressBar;

    ProgressChromeClient(LinearLayout errorView, ProgressBar progressBar) {
        this.errorView = errorView;
        this.progressBar = progressBar;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        this.errorView.setVisibility(View.GONE);
        this.progressBar.setProgress(newProgress);
        this.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
