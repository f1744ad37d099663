/*
 * Loads an HTML string emitted by an RxJava stream into a WebView and reveals the view only after
 * its parent has been laid out with a height. The constructor hides the view and builds a polling
 * runnable. Each call loads the markup and posts that runnable, which retries until the parent
 * height is positive, then shows the view and marks a CooperateScrollView parent ready.
 */
package com.sankuai.movie.community.ugchybrid;

import android.view.View;
import android.webkit.WebView;

import com.drarevel.android.commonview.CooperateScrollView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class WebViewLoader implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Runnable readyRunnable;
    public WebView webView;

    public WebViewLoader(WebView webView) {
        Object[] objArr = {webView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14763661)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14763661);
            return;
        }
        // Waits until the parent has a height before revealing the web view.
        this.readyRunnable = new Runnable() {
            @Override
            public final void run() {
                // Retries every 10 ms, with no limit, while the parent has no height; the web view
                // must already have a parent here.
                if (((View) WebViewLoader.this.webView.getParent()).getHeight() <= 0) {
                    WebViewLoader.this.webView.postDelayed(WebViewLoader.this.readyRunnable, 10);
                    return;
                }
                // The reveal happens in a later message on the view's queue, not inside this
                // check.
                WebViewLoader.this.webView.post(new Runnable() {
                    @Override
                    public final void run() {
                        WebViewLoader.this.webView.setVisibility(View.VISIBLE);
                        if (WebViewLoader.this.webView.getParent() instanceof CooperateScrollView) {
                            ((CooperateScrollView) WebViewLoader.this.webView.getParent()).setReady(true);
                        }
                    }
                });
            }
        };
        this.webView = webView;
        // Kept invisible until the runnable confirms the parent has a height.
        this.webView.setVisibility(View.INVISIBLE);
    }

    private void loadHtml(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3225976)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 3225976);
            return;
        }
        // Relative links in the markup resolve against the fixed base URL, and a null MIME type
        // lets WebView treat the data as HTML.
        this.webView.loadDataWithBaseURL("https://m.movieapp.example", str, null, "UTF-8", "https://m.movieapp.example");
        // Polling starts right after the load call; it waits only for layout, not for the page to
        // finish loading.
        this.webView.post(this.readyRunnable);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        // Each emission reloads the view and posts another poll.
        loadHtml((String) obj);
    }
}
